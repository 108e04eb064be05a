/*
 * Builds the home dashboard screen and fills its parts from the network. onCreateView inflates the
 * binding and takes the API client. setupViews then wires the animated cards and the menu list,
 * and calls loadDashboard. loadDashboard fires independent Retrofit requests, and each callback
 * fills its own view. imageUrls and bannerLiveData feed the banner pager, appSettings shapes the
 * menu, and the location fields set in setUpLocationCallbacks are read later by
 * onLocationSettingsSuccess. A fixed chain runs from the YouTube keys response to the video
 * dialog, its dismissal, the one-time location prompt, the settings check, a single location fix,
 * geocoding and the upload.
 */
package app.dashboard

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.setBackgroundStyle
import app.ui2.loadImageRes
import app.ui2.setShapeColor
import app.ui2.setStatusBarColor2
import app.ui2.showSnackbar
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.prisanex.ayush.R
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer
import com.prisanex.ayush.appUtils.ThisApp
import com.prisanex.ayush.helper.CustomImageView
import com.prisanex.ayush.model.AppKeys
import com.prisanex.ayush.network.response.Announcement
import com.prisanex.ayush.network.response.AnnouncementsResponse
import com.prisanex.ayush.network.response.AppSettingsResponse
import com.prisanex.ayush.network.response.ArogyaSetuCountResponse
import com.prisanex.ayush.network.response.DashboardSliderImages
import com.prisanex.ayush.network.response.DashboardSliderResponse
import com.prisanex.ayush.network.response.SuccessResponseTrue
import com.prisanex.ayush.network.response.yogadaychallenge.DataResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaDashboardSliderData
import com.prisanex.ayush.views.cm_relief.CmReliefActivity
import com.prisanex.ayush.views.control_rooms.ControlRoomsMainActivity
import com.prisanex.ayush.views.covid_care.MidaLinActivity
import com.prisanex.ayush.views.dispensary_locator.ActivityDispensaryTypes
import com.prisanex.ayush.views.goodstyle_measures.GoodLifeStyleMeasureActivity
import com.prisanex.ayush.views.hdhg.ActivityHDHGRegisterType
import com.prisanex.ayush.views.hgay.ActivityHGAYRegisterType
import com.prisanex.ayush.views.immunity_measures.ActivityImmunityMeasures
import com.prisanex.ayush.views.live_yoga.ActivityLiveYoga
import com.prisanex.ayush.views.lorrafen.ActivityAyushPathsala
import com.prisanex.ayush.views.telekavach.AyushKavachActivity
import com.prisanex.ayush.views.vaccination.VaccinationWebView
import com.prisanex.ayush.views.warriors.WarriorsDistrictActivity
import com.prisanex.ayush.views.why_ayurveda.WhyAyurvedaActvity
import com.prisanex.ayush.views.mirovia_challenge.ActivityMiroViaChallengeTypes
import com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022.ActivityMiroViaRegisterType
import com.prisanex.ayush.views.mirovia_result.ActvityMiroViaResultMain
import app.core.ApiClient
import app.core.ApiService
import app.core.BaseFragment
import app.core.CompactNumberFormatter
import app.core.UserSession
import app.databinding.HomeBinding
import app.adapter.NetworkChecker
import app.pager.BasePagerAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Implements RecentArticlesAdapter.ItemCallback so that image and video taps in the yoga-day list
 * are routed back here and opened as activities.
 */
class DashboardFragment : BaseFragment(), RecentArticlesAdapter.ItemCallback {
    /**
     * Filled with setValue inside the announcements callback and then read back at once to build
     * the scrolling text, so it always holds the latest successful response.
     */
    val announcementsLiveData: MutableLiveData<List<Announcement>?> = MutableLiveData()
    val sliderLiveData: MutableLiveData<List<DashboardSliderImages>> = MutableLiveData()
    val bannerLiveData: MutableLiveData<List<DashboardSliderImages>> = MutableLiveData()
    /**
     * Rebuilt on each banner response. BannerPagerAdapter counts pages from bannerLiveData but
     * indexes this list, so the two must hold the same number of entries.
     */
    val imageUrls: ArrayList<String> = ArrayList()
    /**
     * Assigned in onCreateView. Every fetch method depends on it, so none may run before the view
     * is created.
     */
    lateinit var networkClient: ApiService
    /**
     * Stays null until setupViews builds it. While it is null, BannerPagerAdapter inflates pages
     * but loads no image.
     */
    var requestOptions: RequestOptions? = null
    lateinit var binding: HomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.db7_activity_dashboard,
            container,
            false
        )
        networkClient = ApiClient.getInstance().networkClient
        return binding.getRoot()
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does all view wiring and the first data load. It needs the binding from onCreateView and
        // the fragment's view, so it runs here rather than earlier.
        setupViews()
    }

    /**
     * Uses connectivity as a gate. When offline, it hides the header, shows the divider, posts a
     * message and sends no requests. When online, it sends all requests at once. Their callbacks
     * may arrive in any order, so each one touches only its own part of the UI, apart from the
     * visibility-then-list chain.
     */
    private fun loadDashboard(context: Context) {
        val networkChecker = NetworkChecker()
        if (!networkChecker.isConnected(context)!!) {
            binding.layoutHeader.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            // The message is anchored to the dashMainRv view, which is looked up in the fragment's
            // root view.
            NetworkChecker().showMessage(getString(R.string.no_internet_connection),
                view?.findViewById<View>(R.id.dashMainRv)!!
               )
            return
        }
        binding.layoutHeader.visibility = View.VISIBLE
        binding.divider.visibility = View.GONE
        // Skipped while the video dialog reports it is playing, so a refresh does not open another
        // dialog on top of it.
        if (!VideoPopupDialog.Companion.isPlaying()) {
            fetchYoutubeKeys()
        }
        // This call also triggers fetchMiroViaData once its response arrives, so the yoga-day list
        // is not requested directly here.
        fetchLayoutVisibility()
        fetchBannerImages()
        fetchSliderImages()
        fetchAnnouncements()
        fetchArogyaSetuCount()
        fetchAppSettings()
    }

    /**
     * Joins all announcement texts into one line, with " | " after each. For example, ["A", "B"]
     * becomes "A | B | ". The result is shown in textMore.
     */
    private fun fetchAnnouncements() {
        networkClient.getAnnouncements("home").enqueue(object :
            Callback<AnnouncementsResponse> {
            override fun onResponse(call: Call<AnnouncementsResponse>, response: Response<AnnouncementsResponse>) {
                if (response.isSuccessful) run {
                    val stringBuilder = StringBuilder()
                    announcementsLiveData.setValue(response.body()?.data)
                    for (announcement in announcementsLiveData.getValue()!!) {
                        stringBuilder.append(announcement.announcement).append(" | ")
                    }
                    binding.textMore.text = stringBuilder.toString()
                    // Selecting the TextView is what lets a marquee-ellipsized text start
                    // scrolling. Without it, the line would stay static.
                    binding.textMore.isSelected = true
                }
            }

            // A failure is ignored, so any earlier announcement text stays on screen.
            override fun onFailure(call: Call<AnnouncementsResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Shows the count in compact form in tv_arogyasetu_count. It does nothing when the fragment
     * has no context or the body has no count.
     */
    private fun fetchArogyaSetuCount() {
        networkClient.getArogyaSetuCount().enqueue(object : Callback<ArogyaSetuCountResponse> {
            override fun onFailure(call: Call<ArogyaSetuCountResponse>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ArogyaSetuCountResponse>,
                response: Response<ArogyaSetuCountResponse>
            ) {
                if (context != null) {
                    val getArogyaSetuCount: Int? = response.body()?.count
                    if (getArogyaSetuCount != null) {
                        val formattedCount =
                            CompactNumberFormatter.format(getArogyaSetuCount.toLong())
                        (view?.findViewById<View>(R.id.tv_arogyasetu_count) as? TextView)?.text = formattedCount
                    }
                }
            }
        })
    }

    /**
     * Replaced as a whole on each yoga-day response and handed to a newly built adapter.
     */
    private var miroViaData: MutableList<DataResponse> = ArrayList()
    private var miroViaAdapter: RecentArticlesAdapter? = null

    /**
     * Fills the lower banner pager (bannerPager) with a fresh URL list. A null body or a non-2xx
     * response returns early, so the previous adapter and images stay.
     */
    private fun fetchSliderImages() {
        networkClient.getLowerSliders(1).enqueue(object :
            Callback<DashboardSliderResponse> {
            override fun onResponse(
                call: Call<DashboardSliderResponse>,
                response: Response<DashboardSliderResponse>
            ) {
                val str = ArrayList<String>()
                if (response.body() == null || !response.isSuccessful) return
                sliderLiveData.value = response.body()?.data
                for (dash in sliderLiveData.value!!) {
                    str.add(dash.file_url)
                }
                // A new ImagePagerAdapter is built on each load, so a refresh swaps the whole set
                // instead of merging it.
                binding.bannerPager.adapter = ImagePagerAdapter(str)
                binding.bannerPager.startAutoScroll(4000)
            }

            override fun onFailure(call: Call<DashboardSliderResponse>, t: Throwable) {}
        })
    }

    /**
     * Fills the upper pager (pagerSecond). Unlike the lower slider, only isSuccessful is checked
     * before the body's list is read.
     */
    private fun fetchBannerImages() {
        networkClient.getUpperSliders(1).enqueue(object :
            Callback<DashboardSliderResponse> {
            override fun onResponse(
                call: Call<DashboardSliderResponse>,
                response: Response<DashboardSliderResponse>
            ) {
                if (!response.isSuccessful) return
                bannerLiveData.value = response.body()?.data
                // Cleared before refilling, so a refresh does not append duplicate URLs and
                // positions stay aligned with bannerLiveData.
                imageUrls.clear()
                for (dash in bannerLiveData.value!!) {
                    imageUrls.add(dash.file_url)
                }
                // ViewPager keeps this many pages on each side of the current one, so up to ten
                // neighbours stay built.
                binding.pagerSecond.offscreenPageLimit = 10 // Preload images
                binding.pagerSecond.adapter = BannerPagerAdapter()
                binding.pagerSecond.startAutoScroll(4000)
            }

            override fun onFailure(call: Call<DashboardSliderResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Stays null until the settings response arrives. populateMenuItems treats null as "add none
     * of the optional entries".
     */
    private var appSettings: AppSettingsResponse? = null

    /**
     * Stores the body even when the response is non-2xx, where it is null. The menu is built only
     * while the fragment is added, because populateMenuItems calls getString.
     */
    private fun fetchAppSettings() {
        networkClient.miroViaModules.enqueue(object : Callback<AppSettingsResponse> {
            override fun onResponse(
                call: Call<AppSettingsResponse>,
                response: Response<AppSettingsResponse>
            ) {
                appSettings = response.body()
                if (isAdded) populateMenuItems()
            }

            // On failure, it hides any progress indicator and shows the throwable's message, or
            // "error" when there is none. The menu stays empty.
            override fun onFailure(call: Call<AppSettingsResponse>, t: Throwable) {
                hideProgress()
                this@DashboardFragment.showSnackbar(t.message ?: "error")
            }
        })
    }

    /**
     * Only called from the fetchLayoutVisibility response. It builds a new RecentArticlesAdapter
     * for recyclerList over the returned list, with this fragment as the item callback.
     */
    private fun fetchMiroViaData() {
        networkClient.miroViaSliders.enqueue(object :
            Callback<MiroViaDashboardSliderData> {
            override fun onResponse(
                call: Call<MiroViaDashboardSliderData>,
                response: Response<MiroViaDashboardSliderData>
            ) {
                if (!response.isSuccessful) return
                val miroViaDashboardData = response.body()
                miroViaData =
                    miroViaDashboardData?.data as MutableList<DataResponse>
                miroViaAdapter = RecentArticlesAdapter(miroViaData, this@DashboardFragment)
                binding.recyclerList.adapter = miroViaAdapter
            }

            override fun onFailure(call: Call<MiroViaDashboardSliderData>, t: Throwable) {}
        })
    }

    /**
     * Shows miroViaView only for a 2xx response whose body has success == true. Any other
     * response, including one with a missing body, hides it.
     */
    private fun fetchLayoutVisibility() {
        networkClient.miroViaStatus.enqueue(object : Callback<SuccessResponseTrue> {
            override fun onResponse(
                call: Call<SuccessResponseTrue>,
                response: Response<SuccessResponseTrue>
            ) {
                // The lookup goes through view?, so when the fragment has no view the visibility
                // step is skipped. The list request below is still made.
                view?.findViewById<LinearLayout?>(R.id.miroViaView)
                    ?.let {
                        if (response.isSuccessful && response.body()?.success == true) {
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                // The yoga-day list is requested after every response, whatever the visibility
                // result. A transport failure skips it.
                fetchMiroViaData()
            }

            override fun onFailure(call: Call<SuccessResponseTrue>, t: Throwable) {
                hideProgress()
                this@DashboardFragment.showSnackbar(t.message ?: "error")
            }
        })
    }

    /**
     * Saves the keys app-wide, even a null body, then opens the video dialog if the fragment is
     * still attached. If the request fails, no dialog opens and so the location prompt is never
     * reached.
     */
    private fun fetchYoutubeKeys() {
        networkClient.fetchCredentials("youtube").enqueue(object : Callback<AppKeys> {
            override fun onResponse(call: Call<AppKeys>, response: Response<AppKeys>) {
                ThisApp.getInstance()?.setAppKeys(response.body())

                // Show video dialog after keys are fetched
                if (isAdded && activity != null) {
                    val videoDialog: VideoPopupDialog =
                        VideoPopupDialog(requireActivity(), activity!!)

                    // Dismissing the dialog releases it and is the only place the location prompt
                    // is started.
                    videoDialog.setOnDismissListener {
                        videoDialog.release()
                        showLocationPermissionDialog() // Show permission dialog after video closes
                    }
                    videoDialog.show()
                }
            }

            override fun onFailure(call: Call<AppKeys>, t: Throwable) {
            }
        })
    }

    /**
     * Returns when the fragment is detached. Each of the three cards gets its own animation
     * instance from the same resource, so they blink independently.
     */
    private fun setupViews() {
        val context = context ?: return
        binding.cardFirst.visibility = View.VISIBLE
        binding.cardSecond.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.blink_animation
            )
        )
        binding.cardThird.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.blink_animation
            )
        )
        binding.cardFirst.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.blink_animation
            )
        )
        binding.layoutFooter.visibility = View.GONE
        binding.cardSecond.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    ActivityMiroViaChallengeTypes::class.java
                )
            )
        }
        binding.cardThird.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    ActvityMiroViaResultMain::class.java
                )
            )
        }

        // Aarogya Setu Application
        binding.cardFirst.setOnClickListener {
            // When online, the visit is recorded without waiting for its result, and then an
            // ACTION_VIEW intent opens the store page. When offline, a message is anchored to
            // recyclerTop.
            if (NetworkChecker().isConnected(context)!!) {
                sendVisitRecord()

                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(
                    Uri.parse("https://play.google.com/store/apps/details?id=nic.goi.aarogyasetu&hl=en_IN")
                )
                startActivity(intent)
            } else {
                NetworkChecker().showMessage(
                    getString(R.string.no_internet_connection),
                    binding.recyclerTop
                )
            }
        }

        // Created empty here. Its rows arrive later from populateMenuItems once the settings
        // response comes in. It is a lateinit field, so it must be set before loadDashboard runs.
        dashMainAdapter = ClickableAdapter(
            R.layout.dash_main_list_item,
            DashboardItemBinder(context)
        )

        // Each row opens the activity class stored in its DashItem, so adding a menu entry needs
        // no extra click code.
        dashMainAdapter.setOnItemClick { _: Int, _: View, item: DashItem ->
            startActivity(Intent(this@DashboardFragment.requireContext(), item.className))
        }

        binding.recyclerTop.layoutManager = LinearLayoutManager(context)
        binding.recyclerTop.adapter = dashMainAdapter


        //list item of recyclerview
        requireView().findViewById<RecyclerView>(R.id.rvMiroVia).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Turns off nested scrolling for the horizontal yoga-day list.
        requireView().findViewById<RecyclerView>(R.id.rvMiroVia).setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.rvMiroVia).setHasFixedSize(false)

        activity?.setStatusBarColor2(getColor(context, R.color.db7_white))
        // Glide options for banner pages. Images are center-cropped, the launcher icon shows while
        // loading, and theme3_bg_list shows if a load fails.
        requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.drawable.theme3_bg_list)

        loadDashboard(context)
        // The refresh button reruns the whole load with the context captured at setup. It
        // re-requests every section, and possibly the video dialog too.
        requireView().findViewById<ImageView>(R.id.refresh).setOnClickListener { v: View? ->
            loadDashboard(
                context
            )
        }
    }

    /**
     * Sent without waiting for its result. Both callbacks are empty, so the outcome never affects
     * the UI.
     */
    private fun sendVisitRecord() {
        networkClient.postArogyaSetu().enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
            }
        })
    }

    /**
     * A null URL is ignored. Otherwise the image opens in the CustomImageView activity.
     */
    override fun onImageSelected(url: String?) {
        if (url == null) return
        startActivity(CustomImageView.companion.createIntent(context, url))
    }

    /**
     * Needs an attached context. The URL is passed under the "video" extra even when it is null.
     */
    override fun onVideoSelected(url: String?) {
        val c = context ?: return
        val i = Intent(c, ActivityYoutubePlayer::class.java)
        i.putExtra("video", url)
        startActivity(i)
    }

    /**
     * Called from the geocoding worker thread. enqueue is asynchronous and both callbacks ignore
     * the result, so the upload has no visible effect.
     */
    private fun sendLocationToServer(latitude: String, longitude: String, address: String) {
        networkClient.updateGpsLocation(latitude, longitude, address).enqueue(object : Callback<SuccessResponseTrue> {
            override fun onResponse(call: Call<SuccessResponseTrue>, response: Response<SuccessResponseTrue>) {
            }

            override fun onFailure(call: Call<SuccessResponseTrue>, t: Throwable) {
            }
        })
    }

    /**
     * Builds twelve fixed entries, then inserts the optional ones at indexes 1, 2 and 3, in that
     * order. For example, with all three flags equal to 1, the list has 15 rows and vaccination,
     * hgay, hdhg and yoga day come first. With only aysActive == 1, yoga day lands at index 3,
     * after live yoga.
     */
    private fun populateMenuItems() {
        val items: MutableList<DashItem> = ArrayList()
        items.add(
            DashItem(
                getString(R.string.vaccination),
                R.drawable.ic_warriors,
                "",
                VaccinationWebView::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.dispensary_locator),
                R.drawable.ic_tele_kavach,
                "",
                ActivityDispensaryTypes::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.live_yoga),
                R.drawable.ic_yoga,
                "",
                ActivityLiveYoga::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.why_aurveda),
                R.drawable.ayurveda,
                "",
                WhyAyurvedaActvity::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.str_tele_kavach),
                R.drawable.ic_tele_kavach,
                "",
                AyushKavachActivity::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.immunity_boosting_measures),
                R.drawable.immunity_boster_up,
                "",
                ActivityImmunityMeasures::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.good_life),
                R.drawable.health_lifestyle,
                "",
                GoodLifeStyleMeasureActivity::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.ayush_pathsala),
                R.drawable.ayurveda,
                "",
                ActivityAyushPathsala::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.covid_care),
                R.drawable.ic_warriors,
                "",
                MidaLinActivity::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.str_covid_fund),
                R.drawable.ic_cm_fund,
                "",
                CmReliefActivity::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.state_control),
                R.drawable.ic_control,
                "",
                ControlRoomsMainActivity::class.java
            )
        )
        items.add(
            DashItem(
                getString(R.string.warriors),
                R.drawable.ic_new_warriors,
                "",
                WarriorsDistrictActivity::class.java
            )
        )
        appSettings?.let {
            // Each flag must equal exactly 1. Any other value leaves that entry out. Whatever ends
            // up at index 1 is the row where the binder shows txt_by.
            if (it.hgayActive == 1) {
                items.add(1, DashItem(getString(R.string.hgay), R.drawable.group_yoga, "", ActivityHGAYRegisterType::class.java))
            }
            if (it.hdhgActive == 1) {
                items.add(2, DashItem(getString(R.string.hdhg_ayurved), R.drawable.ayurveda, "", ActivityHDHGRegisterType::class.java))
            }
            if (it.aysActive == 1) {
                items.add(3, DashItem(getString(R.string.yoga_day_2022), R.drawable.group_yoga, "", ActivityMiroViaRegisterType::class.java))
            }
        }
        // Reached only from a settings response, including non-2xx ones with a null body. A
        // settings failure leaves the menu unfilled. A refresh replaces the rows.
        dashMainAdapter.clearItems()
        dashMainAdapter.addItems(items)
    }

    /**
     * Assigned in setupViews before the first load, so the settings callback always finds it set.
     */
    private lateinit var dashMainAdapter: ClickableAdapter<DashItem>

    /**
     * Called for each row with its view, item and position. It sets the text and icon and colours
     * the row by position.
     */
    private class DashboardItemBinder(private val context: Context) :
        Function3<View, DashItem, Int, Unit> {
        override fun invoke(v: View, dDashItem: DashItem, pos: Int): Unit {
            v.findViewById<TextView>(R.id.txt_name)
                .setText(dDashItem.name)
            val txtBy = v.findViewById<TextView>(R.id.txt_by)
            // Only the row at position 1 shows txt_by. Every other row hides it, which also resets
            // recycled views.
            if (pos == 1) {
                txtBy.visibility = View.VISIBLE
            } else txtBy.visibility = View.GONE

            val img = v.findViewById<ImageView>(R.id.ivIcon)
            loadImageRes(img, context,dDashItem.icon)

            val cardIcon = v.findViewById<FrameLayout>(R.id.cardIcon)
            // Colours cycle by position. For example, if cardColors held 5 entries, position 7
            // would use index 2. The arrow below uses the same colour, so the icon and arrow
            // match.
            cardIcon.setShapeColor(getColor(context, cardColors.get(pos % cardColors.size)))

            val cardContent = v.findViewById<FrameLayout>(R.id.cardContent)
            cardContent.setShapeColor(getColor(context, R.color.md_white_1000))
            val arrow = v.findViewById<ImageView>(R.id.ivGo)
            arrow.setBackgroundStyle(
                getColor(context, cardColors.get(pos % cardColors.size)),
                getColor(context, R.color.app_layout_background)
            )
            return
        }
    }

    /**
     * The flag is saved before the dialog is shown, so the prompt appears at most once, even if
     * the user cancels or leaves the screen. "Okay" asks for fine location through Dexter. Only a
     * grant goes on to the location setup, and a denial does nothing.
     */
    private fun showLocationPermissionDialog() {
        if (UserSession.isLocationPermissionAsked()) return

        UserSession.markLocationPermissionAsked()

        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Location Permission Required")
        builder.setMessage("Please give your location information for give you a better advice by our doctors on your health issues")
        builder.setPositiveButton("Okay") { dialog, which ->
            dialog.dismiss()
            Dexter.withContext(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    @SuppressLint("MissingPermission")
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        setUpLocationCallbacks()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        // Continues the system request straight away instead of showing an extra
                        // explanation.
                        token!!.continuePermissionRequest()
                    }
                }).check()
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()

        // AlertDialog creates its buttons only when it is shown, so this lookup must come after
        // show(). The 100 is a right margin in pixels.
        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, 100, 0)
        negativeButton.layoutParams = layoutParams
    }

    /**
     * Builds a high-accuracy request every 10,000 ms, stores it for onLocationSettingsSuccess, and
     * checks the device settings. The settings listeners run on the main thread after this method
     * returns, so the client and callback assigned below are already set when updates are
     * requested.
     */
    private fun setUpLocationCallbacks() {
        val mLocationRequest = LocationRequest()
        this.locationRequest = mLocationRequest
        mLocationRequest.interval = 10000
        mLocationRequest.fastestInterval = 10000
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(requireActivity()) { onLocationSettingsSuccess(this, it) }
        task.addOnFailureListener(requireActivity()) { onLocationSettingsFailure(this, it) }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // Uses the first location in the result. Once it is non-null, updates are removed,
                // so only one fix is uploaded.
                val latLng: Location? = locationResult.locations[0]
                if (latLng != null) {
                    fusedLocationClient!!.removeLocationUpdates(locationCallback!!)

                    val gcd =
                        Geocoder(requireActivity(), Locale.getDefault())
                    // getFromLocation blocks, so the lookup and the upload run on a plain
                    // background thread instead of the main thread.
                    Thread {
                        var addresses: MutableList<Address>? = null
                        var address = ""
                        // Any exception falls back to an empty address, including an empty or null
                        // result list. For example, when no address is found, the coordinates are
                        // still uploaded with "".
                        try {
                            addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1)
                            address = addresses!![0].getAddressLine(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            address = ""
                        }

                        sendLocationToServer(
                            latLng.latitude.toString(),
                            latLng.longitude.toString(),
                            address
                        )
                    }.start()
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes updates only if setUpLocationCallbacks created a callback. Otherwise there is
        // nothing to stop.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        super.onDestroy()
    }

    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * A public entry point that requests updates as if the settings check had passed, for a caller
     * that has handled the resolution result. It needs the fields from setUpLocationCallbacks to
     * be set.
     */
    fun onLocationSettingsResolved() = onLocationSettingsSuccess(this, null)

    /**
     * Requests updates if either fine or coarse location is granted. The null looper means
     * callbacks arrive on the calling thread's looper. It depends on the client, request and
     * callback fields already being set.
     */
    private fun onLocationSettingsSuccess(fragment: DashboardFragment, locationSettingsResponse: LocationSettingsResponse?) {
        val activity = fragment.requireActivity()
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fragment.fusedLocationClient!!.requestLocationUpdates(
                fragment.locationRequest!!,
                fragment.locationCallback!!,
                null
            )
        }
    }

    /**
     * Only a resolvable failure starts the system dialog, with request code 123. Its result goes
     * to the activity, and other failures are ignored.
     */
    private fun onLocationSettingsFailure(fragment: DashboardFragment, exception: Exception) {
        if (exception is ResolvableApiException) {
            val resolvable = exception
            try {
                resolvable.startResolutionForResult(fragment.requireActivity(), 123)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Count comes from bannerLiveData, and a null value gives 0 pages. Each page inflates a fresh
     * header view and loads imageUrls at that position.
     */
    inner class BannerPagerAdapter : BasePagerAdapter() {
        override fun getCount(): Int {
            if (bannerLiveData.value == null) {
                return 0
            }
            return bannerLiveData.value!!.size
        }

        override fun getView(position: Int, convertView: View?, container: ViewGroup?): View {
            val v = LayoutInflater.from(container?.context)
                .inflate(R.layout.db7_layout_header, container, false)
            val image = v.findViewById<ImageView>(R.id.img)
            try {
                requestOptions?.let {
                    // Glide is tied to this fragment, so the load stops with the fragment's
                    // lifecycle. Any exception is printed and the page is returned without an
                    // image.
                    Glide.with(this@DashboardFragment).load(imageUrls[position]).apply(it).into(image)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return v
        }
    }

    companion object
}
