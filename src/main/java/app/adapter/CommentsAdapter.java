/*
 * Shows a list of comments in a RecyclerView, one item_comments_list row per TopCommentResponse,
 * with the author name, the comment text, a date from DateFormatter.toIndianTime and an avatar
 * loaded by Glide. onCreateViewHolder inflates the data-binding row, onBindViewHolder takes the
 * item at the position and hands it to bindComment, and addComment appends to the same list the
 * adapter was built with and notifies only the new row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.ask_expert.TopCommentResponse;
import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse;

import java.util.List;

import app.core.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.CommentItemBindingBase;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
    /**
     * Kept by reference: entries added through addComment appear in the caller's list, and changes
     * made from outside show here only after a notify call.
     */
    private List<TopCommentResponse> comments;

    public final List<TopCommentResponse> getComments() {
        return this.comments;
    }

    @Override
    public void onBindViewHolder(CommentsAdapter.CommentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewDataBinding binding = (ViewDataBinding)holder.getBinding();
        if (binding != null) {
            List<TopCommentResponse> list = this.getComments();
            // A null list yields a null response for bindComment.
            TopCommentResponse response = list != null ? list.get(position) : null;
            View rootView = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            this.bindComment(holder, response, rootView);
        }

    }

    @Override
    public CommentsAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final CommentItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comments_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "adapterItemBinding");
        return new CommentsAdapter.CommentViewHolder(binding);
    }

    /**
     * Fills one row. Every field read is null-guarded, so a null response or null user gives null
     * texts and an avatar request with a null model.
     */
    public final void bindComment(CommentsAdapter.CommentViewHolder holder, TopCommentResponse response, View rootLayout) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
        final CommentItemBindingBase binding = holder.getBinding();
        UserReplyResponse user = response != null ? response.getUser() : null;
        // The creation time is converted by DateFormatter before display; a null response passes
        // null to it.
        String date = DateFormatter.INSTANCE.toIndianTime(response != null ? response.getCreated_at() : null);
        binding.nameText.setText((CharSequence)(user != null ? user.getName() : null));
        binding.commentText.setText((CharSequence)(response != null ? response.getComment() : null));
        binding.timestampText.setText((CharSequence)date);
        BaseRequestOptions fitCenterOptions = new RequestOptions().fitCenter();
        Intrinsics.checkNotNullExpressionValue(fitCenterOptions, "RequestOptions()\n                .fitCenter()");
        // The options are held as the base type and cast back so that apply receives
        // RequestOptions. fitCenter scales the avatar to fit inside the view without cropping, and
        // a failed load shows the da_ic_man_user drawable.
        RequestOptions requestOptions = (RequestOptions) fitCenterOptions;
        ((RequestBuilder)Glide.with(rootLayout.getContext())
                .load(user != null ? user.getImage_url() : null)
                .apply(requestOptions)
                .error(R.drawable.da_ic_man_user))
                .into(binding.userImage);
    }

    @Override
    public int getItemCount() {
        List<TopCommentResponse> list = this.comments;
        Integer size = list != null ? list.size() : null;
        // A null list makes checkNotNull throw here, so the adapter needs a non-null list even
        // when it holds no comments.
        Intrinsics.checkNotNull(size);
        return size;
    }

    public CommentsAdapter(List<TopCommentResponse> comments) {
        this.comments = comments;
    }

    /**
     * Appends at the end and notifies that one position: with 4 items, the new comment lands at
     * index 4, and size 5 minus 1 gives 4. A null response or a null list adds nothing and
     * notifies nothing.
     */
    public final void addComment(TopCommentResponse response) {
        if (response != null) {
            List<TopCommentResponse> list = this.getComments();
            if (list != null) {
                list.add(response);
            }

            List<TopCommentResponse> updatedList = this.getComments();
            Integer itemCount = updatedList != null ? updatedList.size() : null;
            if (itemCount != null) {
                this.notifyItemInserted(itemCount - 1);
            }
        }

    }

    /**
     * Holds the row binding so that each bind reaches the row's views directly.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        private CommentItemBindingBase binding;

        public final CommentItemBindingBase getBinding() {
            return this.binding;
        }

        public CommentViewHolder(CommentItemBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.getRoot().getContext();
        }
    }
}
