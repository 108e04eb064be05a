/*
 * Profile screen that shows a three-row menu (basic information, language, logout) and a pager
 * showing the user's profile image. onViewCreated calls setupMenu, which builds the menu list and
 * then calls loadProfile. loadProfile asks ProfileInfoViewModel for the profile, copies it into
 * the public fields and shows the name. The same fields are later read by the basic-information
 * intent and by the pager's Glide load, so both only see real values after the fetch has returned.
 * When the basic-information screen returns RESULT_OK, onActivityResult fetches the profile again.
 */
package app.profile

import app.ui2.loadImageRes
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.BaseFragment
import app.core.UserSession
import app.dashboard.ClickableAdapter
import app.dashboard.DashItem
import app.databinding.HomeContentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prisanex.ayush.R
import com.prisanex.ayush.views.onboarding.auth.SignInActivity
import com.prisanex.ayush.views.profile.ProfileBasicInformation
import com.prisanex.ayush.views.profile.ProfileLanguageChange

class ProfileFragment : BaseFragment() {

    private lateinit var binding: HomeContentBinding
    private lateinit var viewModel: ProfileInfoViewModel


    var name: String? = null
    var mobileNo: String? = null
    var email: String? = null
    var address: String? = null
    var dob: String? = null
    var gender: String? = null
    var image: String? = null
    var updatedAt: String? = null

    /**
     * Private request code for the basic-information screen. onActivityResult compares incoming
     * results against it to decide whether to reload.
     */
    private val requestCode = 3435

    /**
     * The page count comes from imageResIds, which has one entry, so the pager shows exactly one
     * page. That page displays the loaded profile image, not the drawable in the array.
     */
    inner class ImagePagerAdapter : PagerAdapter() {

        private val imageResIds = intArrayOf(
            R.drawable.da_ic_man_user
        )

        override fun getCount(): Int = imageResIds.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.user_family_profile_image, container, false)

            // Glide loads the image field set by loadProfile. If it is null or the load fails, the
            // same default user drawable is used as placeholder and error image.
            val requestBuilder = Glide.with(activity!!)
                .load(image)
                .placeholder(R.drawable.da_ic_man_user)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.da_ic_man_user)

            requestBuilder.into(view.findViewById<View>(R.id.ivImg) as ImageView)

            container.addView(view)
            return view
        }

        /**
         * Removes the exact view returned by instantiateItem. isViewFromObject works by identity
         * because that view is also the page key.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    val logoutMessage: String = "Are you sure you want to logout."

    private fun setupMenu() {
        context?.let { ctx ->

            val adapter = ClickableAdapter<DashItem>(R.layout.user_family_information) { v, item, _ ->
                loadImageRes(v.findViewById(R.id.ivIcon), ctx, item.icon)
                v.findViewById<TextView>(R.id.tvName).text = item.name
            }

            // The cases 0, 1 and 2 match the order of the three items added below, so reordering
            // that list changes which action each row triggers.
            adapter.setOnItemClick { i, _, _ ->
                when (i) {
                    0 -> {
                        // This screen is started for a result with requestCode so that saving
                        // there can trigger a reload here. It receives the current copies of the
                        // profile fields, which are still null if the fetch has not finished.
                        startActivityForResult(
                            ProfileBasicInformation.Companion.createIntent(
                                ctx,
                                name,
                                mobileNo,
                                email,
                                address,
                                dob,
                                gender,
                                image,
                                updatedAt
                            ),
                            requestCode
                        )
                    }
                    1 -> {
                        val intent = Intent(ctx, ProfileLanguageChange::class.java)
                        startActivity(intent)
                    }
                    2 -> {

                        val builder4 = AlertDialog.Builder(ctx)
                        builder4.setMessage(logoutMessage)
                        builder4.setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                            // Session clearing and navigation only run when the session still
                            // reports logged in; otherwise OK just closes the dialog. The three
                            // flags start sign-in as the root of a new, cleared task, so back
                            // cannot return to this screen.
                            if (UserSession.isLoggedIn()) {
                                UserSession.setLoggedIn(false)
                                UserSession.clear()
                                val intent = Intent(ctx, SignInActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)

                            }
                        }

                        val dialog2 = builder4.create()
                        dialog2?.show()
                    }
                }
            }

            adapter.addItems(
                listOf(
                    DashItem(getString(R.string.dp_lbl_basic_information), R.drawable.dp_ic_additional_information, ""),
                    DashItem(getString(R.string.theme3_lbl_language), R.drawable.dp_ic_additional_information, ""),
                    DashItem(getString(R.string.dp_logout), R.drawable.dp_ic_additional_information, ""),
                )
            )

            binding.rvCollection.layoutManager = LinearLayoutManager(ctx)
            binding.rvCollection.adapter = adapter

        }
        // Runs even when context is null and the menu is skipped, because the profile fetch does
        // not depend on the menu.
        loadProfile()
    }

    private fun loadProfile() {
        // The pager is built only if the fragment is resumed when the profile arrives. A result
        // that comes in earlier fills the fields and name but leaves the pager without an adapter.
        viewModel.fetchProfile { profileDetail ->
            name = profileDetail.name
            mobileNo = profileDetail.mobile_no
            email = profileDetail.email
            address = profileDetail.address
            dob = profileDetail.dob
            gender = profileDetail.gender
            image = profileDetail.image
            updatedAt = profileDetail.updated_at

            binding.txtViewAll.text = profileDetail.name
            if (this.isResumed)
                initViewPager()
        }

        // loadProfile runs again after every successful edit, so old observers are removed first.
        // Without this, each reload would add another observer and call showProgress or
        // hideProgress several times per status change.
        viewModel.loaderStatus.removeObservers(viewLifecycleOwner)
        viewModel.loaderStatus.observe(viewLifecycleOwner) { loaderStatus ->
            if (loaderStatus.loading)
                showProgress()
            else
                hideProgress()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request, or a cancelled edit, goes to the base class and causes no reload.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            loadProfile()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_profile, container, false)

        // The view model is scoped to this fragment, so its loaderStatus and fetch results belong
        // to this screen's lifetime.
        viewModel = ViewModelProvider(this).get(ProfileInfoViewModel::class.java)

        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
    }

    /**
     * A new adapter and listener are attached each time this runs. clipChildren false together
     * with a small page margin lets nearby page edges draw outside the pager's own bounds.
     */
    private fun initViewPager() {
        val adapter = ImagePagerAdapter()
        binding.viewPager.adapter = adapter
        binding.viewPager.clipChildren = false
        binding.viewPager.pageMargin = resources.getDimensionPixelOffset(R.dimen._2sdp)

        // The listener's callbacks are all empty, so page changes trigger no behaviour.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
