/*
 * Shows the comments of one social item and lets the user post a new one. onCreate reads the item
 * id from the "itemId" extra, sets up the vertical list and the back and send buttons, then, if
 * the id is positive and the device is online, calls loadComments to fetch top comments into the
 * shared comments list. Sending posts through the view model; its callback wraps the returned data
 * as a TopCommentResponse, appends it through the adapter, clears the input and scrolls down. Two
 * loader-status observers drive the progress indicator; the send one also shows the result
 * message.
 */
package com.prisanex.ayush.views.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CommentsAdapter;
import app.adapter.NetworkChecker;
import app.core.MainActivity;
import app.databinding.AbstractExpertCommentsBinding;
import app.ui2.UiExtensionsKt;
import app.social.SocialViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.CommentsData;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.SingleCommentData;
import com.prisanex.ayush.network.response.ask_expert.TopCommentResponse;
import com.prisanex.ayush.network.response.ask_expert.UserReplyResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ActivitySocialComment extends MainActivity {

    private SocialViewModel socialPostViewModel;
    /**
     * Backs the adapter: loadComments fills it and each posted comment is appended through the
     * adapter, so both paths work on this same list object.
     */
    private List<TopCommentResponse> comments = new ArrayList<>();
    private AbstractExpertCommentsBinding mBinding;
    private CommentsAdapter adapter;
    /**
     * Makes sure the send-status observer is attached only once, on the first send tap made while
     * online, even if that tap had empty text.
     */
    private boolean sendStatusObserved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_social_comment);

        socialPostViewModel = new ViewModelProvider(this).get(SocialViewModel.class);
        // Defaults to 0 when the extra is absent, which the check further down reports as a server
        // error without loading anything.
        int item_id = getIntent().getIntExtra("itemId",0);

        mBinding.rvComments.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        // The list sits inside scrollView, which is scrolled after a post, so the list's own
        // nested scrolling is off and its size is not fixed, letting it grow as rows are added.
        mBinding.rvComments.setNestedScrollingEnabled(false);
        mBinding.rvComments.setHasFixedSize(false);

        mBinding.ivBack.setOnClickListener(view -> onBackPressed());

        mBinding.btnSend.setOnClickListener(view -> {

            Boolean isNetworkAvailable = new NetworkChecker().isConnected(this);
            if (isNetworkAvailable) {

                String comment = mBinding.etComment.getText().toString();
                if (comment != null) {
                    // Whitespace-only input counts as empty, but the untrimmed text is what gets
                    // posted.
                    if (TextUtils.isEmpty(mBinding.etComment.getText().toString().trim())) {
                        showSnackbar(getString(R.string.please_enter_some_text_to_send));
                    } else {
                        socialPostViewModel.postComment(item_id, comment, commentsData -> {
                            SingleCommentData _list = commentsData;
                            UserReplyResponse user;
                            CommentsData data = _list.getCommentData();
                            // Missing comment data still appends a row, built with null text, date
                            // and user.
                            if (data != null) {
                                user = data.getUser();
                            } else
                                user = null;
                            TopCommentResponse topComment = new TopCommentResponse(data != null ? data.getComment() : null, data != null ? data.getCreated_at() : null, user);
                            // The adapter exists only if the first load returned at least one
                            // comment. Otherwise it is made here, so the posted comment shows.
                            if (adapter == null) {
                                adapter = new CommentsAdapter(comments);
                                mBinding.rvComments.setAdapter(adapter);
                            }
                            adapter.addComment(topComment);
                            mBinding.etComment.setText("");

                            // Posted to the view's queue so the scroll runs after the new row has
                            // been laid out.
                            mBinding.scrollView.post(() -> mBinding.scrollView.fullScroll(View.FOCUS_DOWN));
                            return Unit.INSTANCE;
                        });
                    }
                    if (!sendStatusObserved) {
                        sendStatusObserved = true;
                        socialPostViewModel.getCommentLoaderStatus().observe(this, this::onSendStatusChanged);
                    }
                }
            } else {
                String message = getString(R.string.no_internet_connection);
                NetworkChecker networkChecker = new NetworkChecker();
                networkChecker.showMessage(message, mBinding.rvComments);
            }
        });


        // Only a positive id loads. When offline, the list and send bar are hidden and only the
        // header stays visible.
        if (item_id > 0) {
            Boolean isNetworkAvailable = new NetworkChecker().isConnected(this);
            if (isNetworkAvailable) {
                loadComments(item_id);
            } else {
                mBinding.llParentView.setVisibility(View.GONE);
                mBinding.rlSendView.setVisibility(View.GONE);
                mBinding.rlHead.setVisibility(View.VISIBLE);
                String message = getString(R.string.no_internet_connection);
                showSnackbar(message);
            }
        } else {
            String message = getString(R.string.server_error);
            showSnackbar(message);
        }
    }

    /**
     * Asks for at most 100 top comments and appends them to comments. An adapter is made only when
     * the list ends up non-empty.
     */
    private void loadComments(Integer item_id) {

        if (item_id != null) {
            socialPostViewModel.getTopComments(item_id, 100, list -> {
                comments.addAll(list);
                if (comments.size() > 0) {
                    //set adapter
                    adapter = new CommentsAdapter(comments);
                    mBinding.rvComments.setAdapter(adapter);
                }
                return Unit.INSTANCE;
            });

            // Tied to this activity's lifecycle, so progress updates stop when it is destroyed.
            socialPostViewModel.getLoaderStatus().observe(this, this::onLoadingStatus);
        }
    }


    private void onLoadingStatus(LoaderStatus status) {

        if (status.getLoading()) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * Unlike onLoadingStatus, a finished send that carries a message hides the keyboard and shows
     * that message before the progress indicator is hidden.
     */
    private void onSendStatusChanged(LoaderStatus status) {
        if (status.getLoading()) {
            showProgress();
        } else {
            String message = status.getMessage();
            if (message != null) {
                UiExtensionsKt.hideKeyboard(this);
                UiExtensionsKt.showSnackbar(this, message);
            }
            hideProgress();
        }
    }

    /**
     * Anchored on the comment list, from which Snackbar finds a parent layout to attach to.
     */
    private void showSnackbar(String message) {
        Snackbar.make(mBinding.rvComments, message, Snackbar.LENGTH_LONG).show();
    }
}
