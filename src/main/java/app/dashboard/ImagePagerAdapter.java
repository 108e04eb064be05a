/*
 * Adapter for an infinite image pager: each page inflates auto_pager_item and loads one URL from
 * the list into its ImageView with Glide. The image is center-cropped, with a placeholder while
 * loading and an error drawable on failure.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisanex.ayush.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends com.github.demono.adapter.InfinitePagerAdapter {
    private List<String> imageUrls = new ArrayList<>();


    public ImagePagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero pages instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {

        // convertView is not reused; every call inflates a fresh page.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.auto_pager_item, container, false);
        ImageView imageView =view.findViewById(R.id.imageView);


        try {
            com.bumptech.glide.Glide.with(container.getContext())
                    .load(imageUrls.get(position))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.theme3_bg_list)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
