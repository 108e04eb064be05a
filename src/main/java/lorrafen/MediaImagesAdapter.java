/*
 * Shows an album's images, one per row. Glide loads each image scaled to fit centre and shows a
 * fallback drawable when a load fails. The adapter keeps the caller's list itself rather than a
 * copy, so later changes to that list appear only once the adapter is notified.
 */
package lorrafen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.ayush_lorrafen.MediaImagesResponse;

import java.util.ArrayList;

import app.lorrafen.VideoHandler;

/**
 * Every image of one album, one per row; a tap goes to the handler's onImageClick.
 */
public final class MediaImagesAdapter extends RecyclerView.Adapter<MediaImagesAdapter.Holder> {
    private final ArrayList<MediaImagesResponse> images;
    private final VideoHandler handler;

    public MediaImagesAdapter(ArrayList<MediaImagesResponse> images, VideoHandler handler) {
        this.images = images;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lorrafen_images, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String url = images.get(position).getImage_url();
        ImageView image = holder.itemView.findViewById(R.id.ivSingleImage);
        // Glide is tied to the image view's context, so the load follows that screen's lifecycle.
        // If the load fails, the donation_ribbon drawable is shown instead.
        Glide.with(image.getContext()).load(url).apply(new RequestOptions().fitCenter()).error(R.drawable.donation_ribbon).into(image);
        // The tap passes the URL read at bind time, not the position.
        image.setOnClickListener(v -> handler.onImageClick(url));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
