/*
 * Lists live yoga sessions for one tab, given as the TabType argument with today as the default,
 * and lets the user join one. onCreate resolves the tab. onCreateView then builds the binding,
 * gets an activity-scoped view model, attaches the adapter and requests the first page. Each
 * response appends its sessions to the list shared with the adapter and refreshes it. Tapping a
 * session asks the view model to join it, then opens the YouTube player with the session's video
 * id, or shows the returned message in a snackbar.
 */
package app.aldarix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.model.VideoLiveSession;
import com.prisanex.ayush.network.response.YogaGalleryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.BaseFragment;
import app.ui2.UiExtensionsKt;
import app.databinding.RecyclerListBinding;
import kotlin.Unit;

public final class LiveYogaListFragment extends BaseFragment implements VideoClickListener {

    /**
     * newInstance is how a tab type is passed in, because onCreate reads it from the arguments
     * bundle under TabType.
     */
    public static final Companion Companion = new Companion();
    private YogaListViewModel viewModel;
    private RecyclerListBinding binding;
    private LiveVideoAdapter mAdapter;
    /**
     * Starts at 0, so the first request from onCreateView asks for page 0; after that it holds the
     * page the server reports, or 1 when none is given.
     */
    private int currentPage;
    /**
     * The adapter holds this list by reference and here it is only appended to, so repeated loads
     * add rows rather than replace them.
     */
    private ArrayList<VideoLiveSession> videoList = new ArrayList<>();
    private int lastPage = 1;
    private final String defaultTab;
    private String tabType;

    public LiveYogaListFragment() {
        defaultTab = "today";
        tabType = "today";
    }

    public static final class Companion {
        private Companion() {}

        public final LiveYogaListFragment newInstance(String param1) {
            LiveYogaListFragment fragment = new LiveYogaListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TabType", param1);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private void loadVideos(int page) {

        showProgress();

        // The progress indicator shown above is hidden only inside this callback, once a response
        // arrives.
        viewModel.getLiveSessions(tabType, page, (YogaGalleryResponse<VideoLiveSession> response) -> {
            hideProgress();
            Integer last = response.getLastPage();
            lastPage = last == null ? 1 : last;
            Integer current = response.getCurrentPage();
            currentPage = current != null ? current : 1;
            List<VideoLiveSession> data = response.getData();
            // A null data list still updates the paging fields but leaves the rows unchanged.
            if (data != null) {
                videoList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }

    private void setupRecyclerView() {
        // Rows get date and join controls only when the tab equals today. The flag is fixed when
        // the adapter is created, so tabType must already be resolved; onCreate runs before
        // onCreateView.
        mAdapter = new LiveVideoAdapter(videoList, this, Objects.equals(tabType, defaultTab));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String type;
        if (arguments == null) {
            type = null;
        } else {
            type = arguments.getString("TabType");
        }
        // Missing arguments and a missing TabType key both fall back to today.
        tabType = type == null ? defaultTab : type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_yoga_listing, container, false);
        // Scoped to the activity, so fragments in the same activity share one view model;
        // requireNonNull throws if the fragment is not attached.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(YogaListViewModel.class);

        setupRecyclerView();

        // Must come after setupRecyclerView, because the response callback calls
        // notifyDataSetChanged on mAdapter.
        loadVideos(currentPage);


        binding.setViewModel(this);
        binding.setListViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onVideoClick(VideoLiveSession vidoeLiveSession) {

        showProgress();

        // A null session, or a session without an id, makes requireNonNull throw before any
        // request is sent, while the progress indicator is already showing.
        Integer id = vidoeLiveSession == null ? null : vidoeLiveSession.getId();
        viewModel.joinLiveSession(Objects.requireNonNull(id), (Boolean success, String message) -> {
            hideProgress();
            // On success the player gets the session's YouTube video id; otherwise the message
            // from the join call is shown.
            if (success) {

                Intent intent = new Intent(Objects.requireNonNull(getActivity()), ActivityYoutubePlayer.class);
                intent.putExtra("video", vidoeLiveSession == null ? null : vidoeLiveSession.youtubeVideoId());
                startActivity(intent);

            } else {
                UiExtensionsKt.showSnackbar(this, message);
            }
            return Unit.INSTANCE;
        });

    }

}
