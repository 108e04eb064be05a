/*
 * Binds a list of DataResponse entries into tiles that show either an image or a YouTube video
 * thumbnail, and reports taps through ItemCallback. onBindViewHolder fetches the entry and passes
 * it to bindItem, which branches on the entry's type. The value "image" loads the file URL
 * directly and makes the image clickable. Any other type, including null, extracts a video id with
 * extractYoutubeId, loads that id's thumbnail and shows a play icon. The two static lambda methods
 * are the click bodies: the image one reports the raw file URL, and the play one extracts the id
 * again at click time before reporting it.
 */
package app.dashboard;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractDishItemBinding;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.DataResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class RecentArticlesAdapter extends RecyclerView.Adapter<RecentArticlesAdapter.ArticleHolder> {
    private final ItemCallback itemCallback;
    /**
     * May be null; getItemCount then throws instead of returning 0.
     */
    private List<DataResponse> items;

    public RecentArticlesAdapter(List<DataResponse> items, ItemCallback itemCallback) {
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.items = items;
        this.itemCallback = itemCallback;
    }

    /**
     * Body of the image click; a null entry produces no callback.
     */
    private static final void onBindViewHolder$lambda$0(DataResponse dataResponse, RecentArticlesAdapter recentArticlesAdapter, View view) {
        Intrinsics.checkNotNullParameter(recentArticlesAdapter, "this$0");
        if (dataResponse != null) {
            recentArticlesAdapter.getItemCallback().onImageSelected(dataResponse.getFile_url());
        }
    }

    /**
     * Body of the play-icon click; the id is extracted again from the URL rather than reused from
     * binding.
     */
    private static final void onBindViewHolder$lambda$1(DataResponse dataResponse, RecentArticlesAdapter recentArticlesAdapter, View view) {
        Intrinsics.checkNotNullParameter(recentArticlesAdapter, "this$0");
        if (dataResponse != null) {
            recentArticlesAdapter.getItemCallback().onVideoSelected(recentArticlesAdapter.extractYoutubeId(dataResponse.getFile_url()));
        }
    }

    public final ItemCallback getItemCallback() {
        return this.itemCallback;
    }

    public final List<DataResponse> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(ArticleHolder articleHolder, int position) {
        Intrinsics.checkNotNullParameter(articleHolder, "holder");
        ViewDataBinding binding = articleHolder.getBinding();
        if (binding != null) {
            List<DataResponse> list = getItems();
            DataResponse response = list == null ? null : list.get(position);
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            bindItem(articleHolder, response, root);
        }
    }

    @Override
    public ArticleHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Inflated through DataBindingUtil so the holder can reach img, ivPlayVideo and the text
        // views as typed fields.
        AbstractDishItemBinding binding = (AbstractDishItemBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.item_videos_recent_articles, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "adapterItemBinding");
        return new ArticleHolder(binding);
    }

    public final class ArticleHolder extends RecyclerView.ViewHolder {
        private AbstractDishItemBinding binding;

        public ArticleHolder(AbstractDishItemBinding abstractDishItemBinding) {
            super(abstractDishItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(abstractDishItemBinding, "binding");
            this.binding = abstractDishItemBinding;
            abstractDishItemBinding.getRoot()
                    .getContext();
        }

        public final AbstractDishItemBinding getBinding() {
            return this.binding;
        }
    }

    public final void bindItem(ArticleHolder articleHolder, final DataResponse dataResponse, View view) {
        Intrinsics.checkNotNullParameter(articleHolder, "holder");
        Intrinsics.checkNotNullParameter(view, "rootLayout");
        AbstractDishItemBinding dishViewBinding = articleHolder.getBinding();
        // Both text views are hidden on every bind, so the type text set below is not visible.
        dishViewBinding.tvName.setVisibility(View.GONE);
        dishViewBinding.tvDishName.setVisibility(View.GONE);
        com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().fitCenter();
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n                .fitCenter()");
        // fitCenter scales the whole picture inside the view without cropping; the same options
        // serve both branches.
        com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) requestOptions;
        // Case-sensitive match, since ignoreCase is false: type "image" takes the image branch,
        // while "Image", any other value or a null entry takes the video branch.
        if (kotlin.text.StringsKt.equals(dataResponse == null ? null : dataResponse.getType(), "image", false)) {
            articleHolder.getBinding().img.setOnClickListener(clickedView -> onBindViewHolder$lambda$0(dataResponse, this, clickedView));
            dishViewBinding.ivPlayVideo.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(view.getContext())
                    .load(dataResponse == null ? null : dataResponse.getFile_url())
                    .apply(options)
                    .error(R.drawable.theme3_bg_list)
                    .into(dishViewBinding.img);
        } else {
            String youtubeVideoId = extractYoutubeId(dataResponse == null ? null : dataResponse.getFile_url());
            // Clears an image click left by an earlier image row, since holders are recycled
            // across rows of both kinds.
            dishViewBinding.img.setOnClickListener(null);
            dishViewBinding.ivPlayVideo.setVisibility(View.VISIBLE);
            // Builds the thumbnail URL from the id; an empty id from a failed match still produces
            // a URL, and a failed load shows theme3_bg_list.
            com.bumptech.glide.Glide.with(view.getContext())
                    .load("http://img.youtube.com/vi/" + youtubeVideoId + "/0.jpg")
                    .apply(options)
                    .error(R.drawable.theme3_bg_list)
                    .into(dishViewBinding.img);
        }
        dishViewBinding.tvDishName.setText(dataResponse == null ? null : dataResponse.getType());
        // Set in both branches; in the image branch the icon is GONE, so it receives no taps.
        articleHolder.getBinding().ivPlayVideo.setOnClickListener(clickedView -> onBindViewHolder$lambda$1(dataResponse, this, clickedView));
    }

    public final String extractYoutubeId(String str) {
        // Looks behind for markers such as watch?v=, embed/, youtu.be/ or /v/, plus their
        // URL-encoded forms, then takes characters up to the first #, &, ? or newline. Example: a
        // URL ending in youtu.be/abc123?t=5 yields abc123.
        Pattern compile = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(YogaConstants.YOUTUBE_REGEX)");
        Matcher matcher = compile.matcher(str);
        Intrinsics.checkNotNullExpressionValue(matcher, "rex.matcher(url)");

        // Only the first match is used; with no match the method returns an empty string.
        if (matcher.find()) {
            Log.e("youtubeVideoId", Intrinsics.stringPlus("youtubeVideoId : ", matcher.group()));
            String group = matcher.group();
            Intrinsics.checkNotNullExpressionValue(group, "matcher.group()");
            return group;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        List<DataResponse> list = this.items;
        Integer valueOf = list == null ? null : Integer.valueOf(list.size());
        Intrinsics.checkNotNull(valueOf);
        return valueOf.intValue();
    }

    public interface ItemCallback {
        void onImageSelected(String str);

        void onVideoSelected(String str);
    }
}
