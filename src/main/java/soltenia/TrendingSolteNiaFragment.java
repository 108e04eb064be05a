/*
 * Shows a ranked list of challenge videos for one tab, category and age group, all passed in as
 * fragment arguments. onCreate reads those arguments. onCreateView then inflates the layout, takes
 * the activity-scoped TrendingYogaViewModel and builds the adapter, and only after that requests
 * videos, because the response handler needs the adapter. The videos list is created once with the
 * fragment and handed to the adapter by reference, so the handler appends to it and notifies the
 * adapter. Progress is shown before each request and hidden when the callback runs, which
 * VideoGalleryObserver also triggers on failure.
 */
package soltenia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoGallery;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ArticleListBinding;

import app.core.BaseFragment;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrendingSolteNiaFragment extends BaseFragment implements VideoClickListener {
    private String ageGroup;
    /**
     * Starts as defaultTabType and falls back to it when the TabType argument is absent, so it is
     * non-null once onCreate has run.
     */
    private String tabType;
    /**
     * category and ageGroup stay null when their argument is missing, and they are sent to the
     * request that way.
     */
    private String category;
    private VideoListAdapter adapter;
    private ArticleListBinding binding;
    private TrendingYogaViewModel viewModel;
    /**
     * Owned by the fragment and shared with the adapter. This class only appends to it and never
     * clears it, so each load adds to what earlier loads left.
     */
    private final ArrayList<MiroViaChallengeVideoList> videos;
    private final String defaultTabType = "likes";
    public static final TrendingSolteNiaFragment.Factory factory = new TrendingSolteNiaFragment.Factory(null);

    public TrendingSolteNiaFragment() {
        this.videos = new ArrayList<>();
        this.tabType = this.defaultTabType;
    }


    /**
     * Function object given to fetchVideos. invoke casts its argument to the gallery and forwards
     * it to onResponse.
     */
    private static final class VideosResponseHandler extends Lambda implements Function1 {
        final TrendingSolteNiaFragment fragment;

        VideosResponseHandler(TrendingSolteNiaFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onResponse(MiroViaChallengeVideoGallery<MiroViaChallengeVideoList> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // Progress is hidden before the data check, so it ends even when the response carries
            // no list.
            this.fragment.hideProgress();
            List<MiroViaChallengeVideoList> videos = response.getData();
            if (videos != null) {
                // Appending into the list the adapter already holds means one notifyDataSetChanged
                // shows the new rows.
                TrendingSolteNiaFragment.getVideos(this.fragment).addAll(videos);
                RecyclerView.Adapter adapter = TrendingSolteNiaFragment.getAdapter(this.fragment);
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public Object invoke(Object response) {
            this.onResponse((MiroViaChallengeVideoGallery)response);
            return Unit.INSTANCE;
        }
    }


    /**
     * Static accessors give the nested handler access to the fragment's private state.
     */
    public static final ArrayList getVideos(TrendingSolteNiaFragment fragment) {
        return fragment.videos;
    }

    public static final VideoListAdapter getAdapter(TrendingSolteNiaFragment fragment) {
        return fragment.adapter;
    }
    private void loadVideos() {
        this.showProgress();
        TrendingYogaViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Matched by hideProgress in VideosResponseHandler. The handler throws if the adapter is
        // still unset.
        vm.fetchVideos(this.tabType,this.category,this.ageGroup,new VideosResponseHandler(this));

    }

    private void setupRecyclerView() {
        // The adapter reads tabType once, when it is created, so onCreate must already have applied the
        // arguments. A later change to tabType does not reach this adapter.
        this.adapter = new VideoListAdapter(this.videos, this, this.tabType);
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        // 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
        manager.setOrientation(1);
        ArticleListBinding binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.recyclerView.setLayoutManager(manager);
        // binding is read again before each use and throws if onCreateView has not assigned it.
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        VideoListAdapter adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // A missing bundle or key leaves tabType null only until the default below replaces it.
        this.tabType = arguments == null ? null : arguments.getString("TabType");
        if(this.tabType == null) {
            this.tabType = this.defaultTabType;
        }
        arguments = this.getArguments();
        this.category = arguments == null ? null : arguments.getString("category");
        arguments = this.getArguments();
        this.ageGroup = arguments == null ? null : arguments.getString("agegroup");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_trending_yoga_challenge, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n                inflater,\n                R.layout.fragment_trending_yoga_challenge,\n                container,\n                false\n            )");
        this.binding = (ArticleListBinding)inflated;
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        // A provider scoped to the activity returns the same view model to every fragment of that
        // activity. The checkNotNull above throws if the fragment is not attached.
        ViewModel model = (new ViewModelProvider(activity)).get(TrendingYogaViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(activity!!).get(TrendingMiroViaViewModel::class.java)");
        this.viewModel = (TrendingYogaViewModel)model;
        // setupRecyclerView must run before loadVideos, since the response handler needs the
        // adapter to exist.
        this.setupRecyclerView();
        this.loadVideos();
        ArticleListBinding binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The fragment is the layout's click handler, and the view model reaches the layout
        // through its listViewModel variable.
        binding.setClickHandler(this);
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TrendingYogaViewModel viewModel = this.viewModel;
        if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        binding.setListViewModel(viewModel);
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding.getRoot();
    }

    @Override
    public void onVideoClick(MiroViaChallengeVideoList videoListResponse) {

    }

    /**
     * Packs the fragment's parameters into a Bundle under the keys that onCreate reads back. The marker
     * argument is ignored.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TrendingSolteNiaFragment newInstance(String param1, String category, String agegp) {
            // Only the tab type is required. A null category or age group is stored as given and
            // reaches the request as null.
            Intrinsics.checkNotNullParameter(param1, "param1");
            TrendingSolteNiaFragment fragment = new TrendingSolteNiaFragment();
            Bundle args = new Bundle();
            args.putString("TabType", param1);
            args.putString("category",category);
            args.putString("agegroup",agegp);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(args);
            return fragment;
        }
    }
}
