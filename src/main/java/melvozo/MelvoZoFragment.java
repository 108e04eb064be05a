/*
 * Shows one tab of the art challenge ranking. The tab type and category come from the arguments
 * set by the factory and are read in onCreate, so onCreate must run before onCreateView; they
 * decide both the request and which count the rows show. onCreateView inflates the layout, takes
 * the activity-scoped view model, builds the list and starts loading. Results are appended to the
 * list shared with the adapter, and tapping a row opens its art in a photo viewer.
 */
package melvozo;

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

import app.core.BaseFragment;
import app.databinding.TrendingYogaBinding2;
import app.photoviewer.PhotoViewerDialog;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class MelvoZoFragment extends BaseFragment implements MelvoZoListener {

    public static final MelvoZoFragmentFactory Companion = new MelvoZoFragmentFactory();
    private TrendingYogaBinding2 binding;
    private MelvoZoViewModel viewModel;
    private MelvoZoAdapter adapter;
    private ArrayList<YogaArtChallenge> videos = new ArrayList<>();
    private String category;
    private final String defaultTabType = "likes";
    private String tabType = "likes";

    public static final class MelvoZoFragmentFactory {
        private MelvoZoFragmentFactory() {
        }

        /**
         * The keys "TabType" and "category" must match the ones onCreate reads; a null param1
         * becomes "likes" there.
         */
        public final MelvoZoFragment newInstance(String param1, String category) {
            MelvoZoFragment fragment = new MelvoZoFragment();
            Bundle args = new Bundle();
            args.putString("TabType", param1);
            args.putString("category", category);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private final void loadVideos() {
        showProgress();
        // Progress is hidden inside the callback, which runs when the response ends either way.
        viewModel.loadMelvoZo(tabType, category, solteNiaGallery -> {
            hideProgress();
            List<YogaArtChallenge> videoList = solteNiaGallery.getData();
            if (videoList != null) {
                // Rows are appended, not replaced, so items from earlier loads on this fragment
                // stay in the list.
                videos.addAll(videoList);
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }

    private final void setupRecyclerView() {
        // The adapter gets the same list object that loadVideos fills, along with the tab type
        // read in onCreate.
        adapter = new MelvoZoAdapter(videos, this, tabType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager's vertical orientation.
        layoutManager.setOrientation(1);
        binding.trendingList.setLayoutManager(layoutManager);
        binding.trendingList.setItemAnimator(new DefaultItemAnimator());
        binding.trendingList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabType = getArguments() == null ? defaultTabType : getArguments().getString("TabType");
        if (tabType == null) {
            tabType = defaultTabType;
        }

        // category stays null when there are no arguments or no such key, and it goes to the
        // request unchanged.
        category = getArguments() == null ? null : getArguments().getString("category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.frg_trending_art, container, false);
        this.binding = (TrendingYogaBinding2) binding;
        // The view model is scoped to the activity, so fragments in the same activity share one
        // instance; requireNonNull throws if the fragment has no activity.
        final ViewModel viewModelBase = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(MelvoZoViewModel.class);
        viewModel = (MelvoZoViewModel) viewModelBase;
        // The adapter has to exist before loadVideos, because the load callback calls
        // notifyDataSetChanged on it.
        setupRecyclerView();
        loadVideos();
        this.binding.setClickHandler(this);
        this.binding.setViewModel(viewModel);
        return this.binding.getRoot();
    }

    @Override
    public void onArtClick(YogaArtChallenge challenge) {
        // The context check skips the dialog once the fragment is detached, where requireActivity
        // would throw; a null entry or null art URL is passed as an empty string.
        if (getContext() != null) {
            FragmentActivity activity = requireActivity();
            new PhotoViewerDialog(activity, challenge == null || challenge.getArt_url() == null ? "" : challenge
                    .getArt_url(), false, true, () -> Unit.INSTANCE)
                    .show();
        }
    }
}
