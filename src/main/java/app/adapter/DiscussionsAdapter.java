/*
 * Lists discussion entries in a RecyclerView and draws each one in one of two styles, chosen by
 * the author's type. onCreateViewHolder inflates item_discussion_with_user, and onBindViewHolder
 * picks the entry at the position and passes it to bindDiscussion. bindDiscussion shows the
 * container block for a "doctor" author, the contentLayout block for a "user" author, and hides
 * both otherwise. addDiscussion appends to the list passed to the constructor and notifies the one
 * inserted row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.ask_expert.TopDiscussionResponse;
import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse;

import java.util.List;

import app.core.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.InfoBlockBindingBase;

public final class DiscussionsAdapter extends RecyclerView.Adapter<DiscussionsAdapter.DiscussionViewHolder> {
    /**
     * Shared by reference with the caller; a null list is accepted at construction, but
     * getItemCount throws on it.
     */
    private List<TopDiscussionResponse> discussions;

    public final List<TopDiscussionResponse> getDiscussions() {
        return this.discussions;
    }

    @Override
    public void onBindViewHolder(DiscussionsAdapter.DiscussionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewDataBinding binding = (ViewDataBinding)holder.getBinding();
        if (binding != null) {
            List<TopDiscussionResponse> list = this.getDiscussions();
            TopDiscussionResponse response = list != null ? list.get(position) : null;
            View rootView = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            this.bindDiscussion(holder, response, rootView);
        }

    }

    @Override
    public DiscussionsAdapter.DiscussionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final InfoBlockBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_discussion_with_user, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "adapterItemBinding");
        return new DiscussionsAdapter.DiscussionViewHolder(binding);
    }

    /**
     * Each branch sets the visibility of both blocks, because row views are recycled and would
     * otherwise keep the previous entry's layout.
     */
    public final void bindDiscussion(DiscussionsAdapter.DiscussionViewHolder holder, TopDiscussionResponse response, View rootLayout) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
        final InfoBlockBindingBase binding = holder.getBinding();
        UserReplyResponse user = response != null ? response.getUser() : null;
        // The type check is exact and case-sensitive; a "doctor" entry shows the comment in
        // titleText and the date in subtitleText.
        if (user != null && Intrinsics.areEqual(user.getUser_type(), "doctor")) {
            binding.container.setVisibility(View.VISIBLE);
            String date = DateFormatter.INSTANCE.toIndianTime(response != null ? response.getCreated_at() : null);
            binding.titleText.setText((CharSequence)(response != null ? response.getComment() : null));
            binding.subtitleText.setText((CharSequence)date);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            // A missing user, or any type other than "doctor" or "user", hides both layouts and
            // returns.
            if (user == null || !Intrinsics.areEqual(user.getUser_type(), "user")) {
                binding.container.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                return;
            }

            // A "user" entry uses the second block, with detailText for the comment and footerText
            // for the date, and hides the doctor block.
            binding.contentLayout.setVisibility(View.VISIBLE);
            String date = DateFormatter.INSTANCE.toIndianTime(response != null ? response.getCreated_at() : null);
            binding.detailText.setText((CharSequence)(response != null ? response.getComment() : null));
            binding.footerText.setText((CharSequence)date);
            binding.container.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        List<TopDiscussionResponse> list = this.discussions;
        Integer size = list != null ? list.size() : null;
        // Throws through checkNotNull when the list is null; an empty list gives zero rows.
        Intrinsics.checkNotNull(size);
        return size;
    }

    public DiscussionsAdapter(List<TopDiscussionResponse> discussions) {
        this.discussions = discussions;
    }

    /**
     * Null input is ignored. Otherwise the entry goes at the end and position size minus 1 is
     * notified, so with 2 entries the new one is announced at position 2. An entry whose author
     * type is neither value still counts as a row and is drawn hidden.
     */
    public final void addDiscussion(TopDiscussionResponse response) {
        if (response != null) {
            List<TopDiscussionResponse> list = this.getDiscussions();
            if (list != null) {
                list.add(response);
            }

            List<TopDiscussionResponse> updatedList = this.getDiscussions();
            Integer itemCount = updatedList != null ? updatedList.size() : null;
            if (itemCount != null) {
                this.notifyItemInserted(itemCount - 1);
            }
        }

    }

    /**
     * Keeps the row binding so that bindDiscussion can reach both blocks of the row directly.
     */
    public final class DiscussionViewHolder extends RecyclerView.ViewHolder {
        private InfoBlockBindingBase binding;

        public final InfoBlockBindingBase getBinding() {
            return this.binding;
        }

        public DiscussionViewHolder(InfoBlockBindingBase binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.getRoot().getContext();
        }
    }
}
