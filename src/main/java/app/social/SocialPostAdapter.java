/*
 * Shows a scrolling list of social posts: author, date, HTML description, counters, icon tints and
 * a thumbnail for the first attachment. Each row inflates one data-binding layout and is wrapped
 * in a PostViewHolder, and bindItem fills it from the post at that position. The holder is set as
 * the layout's postData, so click expressions in the layout call its methods; those look up the
 * row's post by adapter position and forward to the listener given to the adapter. The items list
 * is shared by reference, and clear and replaceItem change it in place and then redraw every row.
 * Video thumbnails and video playback both take their id from the first attachment URL through
 * extractVideoId.
 */
package app.social;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse;
import com.prisanex.ayush.network.response.social.SocialAttachmentResponse;
import com.prisanex.ayush.network.response.social.SocialCurrentUserStat;
import com.prisanex.ayush.network.response.social.SocialDataResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.CompactNumberFormatter;
import app.core.DateFormatter;
import app.databinding.PostItemBindingBase;
import kotlin.jvm.internal.Intrinsics;

public final class SocialPostAdapter extends RecyclerView.Adapter<SocialPostAdapter.PostViewHolder> {
  /**
   * Held by reference, not copied, so clear and replaceItem also change the caller's list.
   */
  private List<SocialDataResponse> items;
  /**
   * Handed to every holder at creation; it may be null, and the holder checks before each forward.
   */
  private SocialPostListener listener;

  public SocialPostAdapter(List<SocialDataResponse> list, SocialPostListener socialPostListener) {
    this.items = list;
    this.listener = socialPostListener;
  }

  /**
   * Handles a tap on the video icon: it takes the first attachment's URL, reduces it to an id with
   * extractVideoId and starts ActivityYoutubePlayer with that id under the extra "video". A null
   * list or a null first attachment gives a null URL, so the player receives "".
   */
  private static void openVideoPlayer(final SocialPostAdapter adapter, final List<SocialAttachmentResponse> list, View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
    String url = null;
    if (list != null) {
      SocialAttachmentResponse socialAttachmentResponse = list.get(0);
      url = socialAttachmentResponse == null ? null : socialAttachmentResponse.getUrl();
    }
    String videoId = adapter.extractVideoId(url);
    Context context = view.getContext();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "it.context");
    Intent intent = new Intent(context, ActivityYoutubePlayer.class);
    intent.putExtra("video", videoId);
    view.getContext().startActivity(intent);
  }

  /**
   * Empties the shared list in place and redraws all rows; when items is null it only redraws.
   */
  public final void clear() {
    List<SocialDataResponse> socialDataResponse = this.items;
    if (socialDataResponse != null) {
      socialDataResponse.clear();
    }
    notifyDataSetChanged();
  }

  /**
   * Returns null when items is null; a position outside the list throws from List.get.
   */
  public final SocialDataResponse getItem(int position) {
    List<SocialDataResponse> list = this.items;
    return list == null ? null : list.get(position);
  }

  public final List<SocialDataResponse> getItems() {
    return this.items;
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public void onBindViewHolder(PostViewHolder postViewHolder, int position) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postViewHolder, "holder");
    ViewDataBinding binding = postViewHolder.getBinding();
    if (binding == null) return;

    List<SocialDataResponse> items = getItems();
    SocialDataResponse item =
        items == null ? null : items.get(position);
    View root = binding.getRoot();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    // When items is null the model is null, and bindItem then changes nothing, so a recycled row
    // keeps its earlier content.
    bindItem(postViewHolder, item, root);
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Every row uses the same layout, since viewType is ignored; attachToParent is false because
    // RecyclerView attaches the row itself.
    PostItemBindingBase adapterItemBinding = (PostItemBindingBase) DataBindingUtil
        .inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_social_list, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(adapterItemBinding, "adapterItemBinding");
    return new PostViewHolder(adapterItemBinding, this.listener);
  }

  /**
   * Fills one row, but only when the post has a user; with no model or no user no view is touched.
   * Attachment handling looks only at the first element of the list.
   */
  public final void bindItem(final PostViewHolder holder,
                             final SocialDataResponse model, final View rootLayout) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
    PostItemBindingBase binding = holder.getBinding();

    UserReplyResponse user =
        model == null ? null : model.getUser();
    Object current_user_stat = model == null ? null :
        model.getCurrent_user_stat();
    // An empty attachment list becomes null, so every later get(0) runs only on a list with at
    // least one element.
    List<SocialAttachmentResponse> attachments =
        model == null || model.getAttachments() == null || model.getAttachments().isEmpty() ? null :
            model.getAttachments();

    if (user != null) {
      String dateFormatter = DateFormatter.INSTANCE.toIndianTime(model == null ? null : model.getCreated_at());
      binding.postCreated.setText(dateFormatter);

      //html content of desc
      if (!(model.getDescription().length() == 0)) {
        // Visibility depends on the plain description, which must be non-null, but the view shows
        // description_html, loaded as UTF-8 HTML with no base URL.
        binding.userDesc.setVisibility(View.VISIBLE);
        binding.userDesc.loadDataWithBaseURL(null, model.getDescription_html(), "text/html",
            "utf-8", null);
      } else {
        binding.userDesc.setVisibility(View.GONE);
      }
      binding.userName.setText(user.getName());

      // Both counts go through CompactNumberFormatter before the text suffix is added.
      binding.commentCount.setText(
          CompactNumberFormatter.format(model.getComments_count()) + " Comments");
      binding.likeCount.setText(
          CompactNumberFormatter.format(Integer.valueOf(model.getLikes_count()).intValue()) + " Likes");

      if (model.getShares() != null) {
        // Shares arrive as a string and are parsed as a long; null shows "0 Share", and text that
        // is not a whole number throws NumberFormatException.
        binding.shareCount.setText(
            CompactNumberFormatter.format(Long.parseLong(model.getShares())) + " Share");
      } else {
        binding.shareCount.setText("0" + " Share");
      }

      if (Integer.valueOf(model.getCurrent_user_comments_count()) != null &&
          model.getCurrent_user_comments_count() == 0) {
        // The comment icon is grey when the current user has no comments on the post and red for
        // any other count.
        binding.commentIcon.setColorFilter(ContextCompat.getColor(rootLayout.getContext(),
            R.color.Theme3_icon_color));
      } else {
        binding.commentIcon.setColorFilter(ContextCompat.getColor(rootLayout.getContext(),
            R.color.Theme3_color_red));
      }

      // The author's avatar falls back to da_ic_man_user when loading fails.
      Glide.with(rootLayout.getContext())
          .load(user.getImage_url()).error(R.drawable.da_ic_man_user)
          .into(binding.userIcon);

      // The type is compared with case kept, so only exactly "image" counts as an image; anything
      // else, including no attachment, is handled as a video.
      if (kotlin.text.StringsKt.equals(
          attachments == null || attachments.get(0) == null ? null :
              attachments.get(0).getType(),
          "image", false)) {
        // Image posts show the picture in playIcon and hide the video icon.
        Glide.with(rootLayout.getContext())
            .load(attachments == null || attachments.get(0) == null ? null :
                attachments.get(0).getUrl())
            .error(R.drawable.da_ic_man_user).into(binding.playIcon);
        binding.videoIcon.setVisibility(View.GONE);
      } else {
        binding.videoIcon.setVisibility(View.VISIBLE);
        // Builds the YouTube thumbnail address from the video id: for a URL containing
        // "youtu.be/abc123" the id "abc123" goes between the fixed prefix and "/0.jpg". With no
        // attachment the id is "", and on a load error theme3_bg_list is shown.
        String youtubeThumbnailUrl = "https://img.youtube.com/vi/" +
            extractVideoId(attachments == null || attachments.get(0) == null ? null :
                attachments.get(0).getUrl()) +
                "/0.jpg";
        Glide.with(rootLayout.getContext()).load(youtubeThumbnailUrl).error(R.drawable.theme3_bg_list).
            into(binding.playIcon);
      }

      // Set on every bind, for image posts too, and captures this bind's attachments, so a
      // recycled row plays the video of the post it shows now.
      binding.videoIcon.setOnClickListener(v -> openVideoPlayer(this, attachments, v));

      if (model.getLikes_count() == 0) {
        // Shows the raw like count, unlike likeCount above, which is compacted.
        binding.socialLikeCount.setText("0");
      } else {
        binding.socialLikeCount.setText(String.valueOf(model.getLikes_count()));
      }

      if (model.getCurrent_user_stat() != null) {
        SocialCurrentUserStat socialCurrentUserStat =
            model.getCurrent_user_stat();
        Intrinsics.checkNotNull(socialCurrentUserStat);
        int like_dislike = socialCurrentUserStat.getLike_dislike();
        // The like icon is red only when like_dislike is 1; any other value, or no stat, gives the
        // plain icon color.
        binding.likeIcon.setColorFilter(like_dislike == 1 ?
            ContextCompat.getColor(rootLayout.getContext(), R.color.Theme3_color_red) :
            ContextCompat.getColor(rootLayout.getContext(), R.color.Theme3_icon_color));
      } else {
        binding.likeIcon.setColorFilter(
            ContextCompat.getColor(rootLayout.getContext(), R.color.Theme3_icon_color));
      }
    }
  }

  /**
   * Replaces the post at a position in the shared list; an out-of-range position throws from
   * List.set. A null list is left alone, and every row is redrawn in both cases.
   */
  public final void replaceItem(SocialDataResponse remedies, int position) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remedies, "remedies");
    SocialDataResponse socialDataResponse;
    List<SocialDataResponse> list = this.items;
    if (list != null) {
      socialDataResponse = list.set(position, remedies);
    }
    notifyDataSetChanged();
  }

  /**
   * Finds the first text after one of the known YouTube markers ("watch?v=", "/videos/", "embed/",
   * "youtu.be/", "/v/", "/e/", the embedded-player form and their percent-encoded variants) and
   * keeps characters up to the first '#', '&', '?' or newline. For example "watch?v=abc123&t=10"
   * gives "abc123". A null URL or no match returns "".
   */
  public final String extractVideoId(String youtubeUrl) {
    String youtubeVideoId = "";
    if (youtubeUrl == null) {
      return youtubeVideoId;
    }
    Pattern rex = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rex, "compile(YogaConstants.YOUTUBE_REGEX)");
    Matcher rexMatcher = rex.matcher(youtubeUrl);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rexMatcher, "rex.matcher(url)");
    if (rexMatcher.find()) {
      // Logs each id found at error level.
      Log.e("youtubeVideoId", "youtubeVideoId : " + rexMatcher.group());
      youtubeVideoId = rexMatcher.group();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(youtubeVideoId, "matcher.group()");
    }
    return youtubeVideoId;
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public int getItemCount() {
    // Items must be non-null here: checkNotNull throws when the list is null.
    List<SocialDataResponse> socialDataResponse = this.items;
    Integer valueOf = socialDataResponse == null ? null : Integer.valueOf(socialDataResponse.size());
    Intrinsics.checkNotNull(valueOf);
    return valueOf;
  }

  /**
   * An inner class, so it reads the adapter's current items at the moment of each click rather
   * than a copy from bind time. As a SocialPostListener it receives the layout's events and passes
   * some of them on to the adapter's listener.
   */
  public final class PostViewHolder extends RecyclerView.ViewHolder implements SocialPostListener {
    private PostItemBindingBase binding;
    private SocialPostListener listener;

    public PostViewHolder(PostItemBindingBase binding, SocialPostListener listener) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(SocialPostAdapter.this, "this$0");
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
      this.listener = listener;
      // Connects the layout's click expressions to this holder; clicks do nothing until this is
      // set.
      this.binding.setPostData(this);
      Context context1 = this.binding.getRoot().getContext();
    }

    @Override // app.social.SocialPostListener
    public void onCommentClick() {
      SocialPostListener socialPostListener = this.listener;
      if (socialPostListener != null) {
        List<SocialDataResponse> currentList = getItems();
        // Reports a comment tap as onItemAction with the post and its position. getAdapterPosition
        // is -1 while the row has no position, and then List.get throws.
        socialPostListener.onItemAction(currentList == null ? null :
            currentList.get(getAdapterPosition()), getAdapterPosition());
      }
    }

    @Override // app.social.SocialPostListener
    public void onImageClick(String str) {
      // Does nothing beyond the null check of the defaults; image taps reach the outer listener
      // through onAttachmentClick.
      SocialPostListener.SocialPostListenerDefaults.onImageClick(
          this, str);
    }

    /**
     * Forwards only image attachments, as onImageClick with the first URL; for other types it does
     * nothing, since video taps go through the video icon's listener set in bindItem.
     */
    @Override // app.social.SocialPostListener
    public void onAttachmentClick() {
      String url;
      List<SocialDataResponse> currentList = getItems();
      SocialDataResponse currentItem =
          currentList == null ? null :
              currentList.get(getAdapterPosition());
      List<SocialAttachmentResponse> attachments =
          currentItem == null ? null :
              currentItem.getAttachments();

      if (kotlin.text.StringsKt.equals(
          attachments == null || attachments.get(0) == null ? null :
              attachments.get(0).getType(),
          "image", false)) {
        SocialPostListener socialPostListener = this.listener;
        if (socialPostListener != null) {
          url = null;
          if (attachments != null) {
            SocialAttachmentResponse socialAttachmentResponse = attachments.get(0);
            url = socialAttachmentResponse != null ? socialAttachmentResponse.getUrl() : null;
          }
          socialPostListener.onImageClick(url);
        }
      }
    }

    @Override // app.social.SocialPostListener
    public void onItemAction(SocialDataResponse socialDataResponse, int position) {
      SocialPostListener.SocialPostListenerDefaults.onItemAction(
          this, socialDataResponse, position);
    }

    @Override // app.social.SocialPostListener
    public void onItemChanged(int position, SocialDataResponse socialDataResponse) {
      SocialPostListener.SocialPostListenerDefaults.onItemChanged(
          this, position, socialDataResponse);
    }

    @Override // app.social.SocialPostListener
    public void onItemRefresh() {
      SocialPostListener socialPostListener = this.listener;
      if (socialPostListener != null) {
        // Reports a refresh request as onItemChanged with the row's current position and post.
        socialPostListener.onItemChanged(getAdapterPosition(), getItems() == null ? null :
            getItems().get(getAdapterPosition()));
      }
    }

    @Override // app.social.SocialPostListener
    public void onItemView(View view, SocialDataResponse socialDataResponse) {
      SocialPostListener.SocialPostListenerDefaults.onItemView(
          this, view, socialDataResponse);
    }

    @Override // app.social.SocialPostListener
    public void onItemClick() {
      SocialPostListener socialPostListener = this.listener;
      if (socialPostListener != null) {
        View itemView = this.itemView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            itemView, "itemView");
        // Passes the whole row view and its post, so the listener can use the view, for example
        // for a transition.
        socialPostListener.onItemView(itemView, getItems() == null ? null :
            getItems().get(getAdapterPosition()));
      }
    }

    public final PostItemBindingBase getBinding() {
      return this.binding;
    }
  }
}
