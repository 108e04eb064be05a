package app.core

import android.app.Activity
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.dashboard.showSnackbar
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.prisanex.ayush.R
import com.prisanex.ayush.model.AppKeys
import com.prisanex.ayush.model.User
import com.prisanex.ayush.network.NetworkError
import com.prisanex.ayush.network.response.MyIp
import com.prisanex.ayush.network.response.SupportResponse
import com.prisanex.ayush.network.response.UpdateFcmToken
import com.prisanex.ayush.views.onboarding.auth.SignInActivity
import jd.b_2
import jd.d_2
import jd.r_2
import org.greenrobot.eventbus.ThreadMode
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom

open class MainActivity : AppCompatActivity(), g6.b_2 {

    /**
     * Created in onCreate, so showProgress and hideProgress must not run before it.
     */
    private lateinit var mProgressDialog: ProgressDialog
    private var appUpdateManager: c6.b_2? =null
    lateinit var networkClient: ApiService
    /**
     * Request code passed along with the flexible update request in onAppUpdateStateChecked.
     */
    private val REQUEST_CODE_APP_UPDATE: Int = 5477

    /**
     * Starts empty and is replaced by fetchSupportInfo, which falls back to "" when no contact
     * arrives.
     */
    var appContact: String? =""

    /**
     * Override [attachBaseContext] to wrap context with saved locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val localizedContext = LocaleHelper.wrapContextWithLocale(newBase)
        // wrap the localized context once more before attaching it
        super.attachBaseContext(cb.g_2.c.a(localizedContext))
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        // Apply saved locale before calling super.onCreate
        val config = resources.configuration
        // updateConfiguration changes this activity's resources in place, so strings loaded
        // afterwards use the saved locale.
        config.setLocale(LocaleHelper.getSavedLocale(this))
        resources.updateConfiguration(config, resources.displayMetrics)

        super.onCreate(savedInstanceState)

        setupStatusBar(this)

        // finishAffinity closes every activity of this task below this one too, not only this
        // screen.
        if(isDeviceRooted()){
            Log.d(javaClass.simpleName, "Root detected, exiting")
            finishAffinity()
        }

        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage("Please wait...")
        networkClient = ApiClient.getInstance().networkClient
        refreshFcmToken()
    }

    //EventBus subscribers
    @ed.m_2(threadMode = ThreadMode.MAIN)
    fun onNetworkError(event: NetworkError) {
        when(event.errorType) {
            NetworkError.ErrorType.UNAUTH ->
                signOut()
            NetworkError.ErrorType.Network -> {
                showSnackbar(getString(R.string.error_internet_connection))
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        ed.c_2.c().o(this)
    }

    override fun onStop() {
        super.onStop()
        ed.c_2.c().q(this)
    }

    /**
     * Acts only when every condition holds. A null from f() skips the request, and with i = 1 (as
     * checkForAppUpdate passes) any value of 1 or more passes.
     */
    private fun onAppUpdateStateChecked(i: Int, mainActivity: MainActivity, info: c6.a_2) {
        if (info.r() == UpdateAvailability.UPDATE_AVAILABLE
            && info.s() == AppUpdateType.FLEXIBLE) {
            if (info.f() != null && (info.f() ?: 0) >= i) {
                if (info.n(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager?.d(
                        info, AppUpdateType.FLEXIBLE,
                        mainActivity, REQUEST_CODE_APP_UPDATE
                    )
                }
            }
        }
    }

    private fun onUpdateCheckComplete(task: m6.e_2<c6.a_2>) {
    }

    private fun onUpdateCheckFailure(exception: Exception) {
    }

    private fun refreshFcmToken() {
        // Logged-out users, or a session without a current user, make no token request at all.
        if (UserSession.isLoggedIn()) {
            val user = UserSession.getUser() ?: return
            FirebaseInstallations.getInstance().getToken(false)
                .b { task ->
                    onFcmTokenResult(this, user, task)
                }
        }
    }

    private fun onFcmTokenResult(mainActivity: MainActivity, user: User, task: h5.l_2<InstallationTokenResult>) {
        // A failed task is only logged. Nothing retries until the next onCreate.
        if (!task.s()) {
            Log.w(
                mainActivity.javaClass.simpleName, "getInstanceId failed",
                task.n()
            )
            return
        }
        val token: String? = task.o()?.token
        // Logs only whether a token arrived, never the token itself.
        Log.d(mainActivity.javaClass.simpleName, "getInstanceId token received = ${token != null}")
        if (token == null) return
        // An unchanged token skips the server call, so repeated launches don't resend it.
        if (user.fcmId != null && user.fcmId == token) return
        // fcmId is set on this object before the request, but the user is written with saveUser
        // only when the server reports success.
        user.fcmId = token
        mainActivity.networkClient.updateFcmToken(token)
            .O(object : d_2<UpdateFcmToken> {
                override fun c(
                    call: b_2<UpdateFcmToken>,
                    response: r_2<UpdateFcmToken>
                ) {
                    // A null body ends handling without saving the user.
                    val updateFcmTokenResponse = response.a() ?: return
                    Log.d(
                        javaClass.simpleName,
                        "uping token =$updateFcmTokenResponse"
                    )
                    if (updateFcmTokenResponse.success) {
                        UserSession.saveUser(user)
                    }
                }

                override fun a(call: b_2<UpdateFcmToken>, t: Throwable) {
                }
            })
    }

    /**
     * Sixteen fresh random bytes per call, used as the attestation nonce so each request is
     * distinct.
     */
    private fun generateNonce(): ByteArray {
        val bytes = ByteArray(16)
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(bytes)
        return bytes
    }

    private fun signOut() {
        UserSession.clear()
        val notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        val i = Intent(this@MainActivity, SignInActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so Back cannot return
        // to signed-in screens.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    private fun onUpdateInstallClick(mainActivity: MainActivity, view: View) {
        appUpdateManager?.a()
    }

    private fun setupStatusBar(activity: Activity) {
        // From API 23 the light status bar flag darkens the icons, so the bar can use the light
        // background color. Older versions keep light icons and use colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            var flags = activity.window.decorView.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.decorView.systemUiVisibility = flags
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.Theme3_app_background)
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.Theme3_colorPrimary)
        }
    }

    /**
     * Defaults to a cancelable dialog. Calling show() while it is already visible keeps it up.
     */
    fun showProgress(cancelLoading : Boolean = true){
        if(!mProgressDialog.isShowing) mProgressDialog.setCancelable(cancelLoading) // only while not already showing
        mProgressDialog.show()
    }

    private fun attestSafetyNet(key: String){
        d5.c_2.a(this).w(generateNonce(), key)
            .g(this) { response ->
                try {
                    val header = w8.i_2.i(response.c()).b()
                    // A missing or non-boolean claim throws on the cast. The catch only logs, so
                    // the activity stays open.
                    val ctsProfileMatch = header.e()["ctsProfileMatch"] as Boolean
                    val basicIntegrity = header.e()["basicIntegrity"] as Boolean

                    // Both claims must be true. Either one false closes the task's activities.
                    if (ctsProfileMatch && basicIntegrity) {
                        Log.d(
                            javaClass.simpleName,
                            "Safety Net No Issues found, device seems okay"
                        )
                    } else {
                        Log.d(
                            javaClass.simpleName,
                            "Safety Net Device is rooted, exiting " + ctsProfileMatch + ", " + basicIntegrity
                        )
                        finishAffinity()
                    }
                } catch (e: Exception) {
                    Log.d(javaClass.simpleName, "Safety Net Exception $e")
                }
            }
            .d(this) { e ->
                Log.d(
                    javaClass.simpleName,
                    "Safety Net Request Exception $e"
                )
            }
    }

    /**
     * Checks if an app update is available using the Google Play Core Library
     */
    fun checkForAppUpdate(){
        // A new manager is created on every call.
        appUpdateManager = c6.c_2.a(this)
        appUpdateManager?.c(this)
        val appUpdateInfoTask: m6.e_2<c6.a_2>? = appUpdateManager?.b()
        appUpdateInfoTask?.e(m6.c_2<c6.a_2> { info ->
            onAppUpdateStateChecked(
                1,
                this,
                info
            )
        })
        appUpdateInfoTask?.a { task ->
            onUpdateCheckComplete(
                task
            )
        }
        appUpdateInfoTask?.c { exception: Exception ->
            onUpdateCheckFailure(
                exception
            )
        }
    }

    /**
     * A rudimentary root check to prevent rooted devices from using the app.
     */
    fun isDeviceRooted(): Boolean {
        // Returns true whenever "su" can be started and waited for, whatever its exit code. Any
        // exception, such as su not being found, gives false.
        return try {
            val process = Runtime.getRuntime().exec("su", null, File("/"))
            val os = DataOutputStream(process.outputStream)
            // exit makes the shell end so waitFor returns instead of blocking.
            os.writeBytes("pwd\n")
            os.writeBytes("exit\n")
            os.flush()
            process.waitFor()
            process.destroy()
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Converts bit map to uri
     */
    fun saveBitmapToUri(bitmap: Bitmap?): Uri? {
        // Files are named by the current millisecond, so two calls in the same millisecond write
        // the same file. A null bitmap still yields a URI to an empty file.
        var uri:Uri? = null
        try {
            val imageFile =
                File(externalCacheDir, "${System.currentTimeMillis()}.jpg")
            val stream = FileOutputStream(imageFile)
            bitmap?.apply {
                compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
            stream.close()
            // The authority must match the FileProvider declared in the manifest. Only IOException
            // is caught, and it yields null.
            uri = FileProvider.getUriForFile(
                this,
                "com.prisanex.ayush.fileprovider",
                imageFile
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return uri
    }

    fun getLanguageName(): String {
        val sharedPreferences = getSharedPreferences("selected_language", MODE_PRIVATE)
        val languageCode = sharedPreferences?.getString("language", "en")
        // Any saved code other than "en" reports "hindi". No saved value counts as "en".
        return if (languageCode!! == "en") {
            "english"
        } else {
            "hindi"
        }

    }


    fun hideProgress(){
        if(mProgressDialog.isShowing)
            mProgressDialog.dismiss()
    }

    fun getBitmapFromImageView(view: ImageView): Bitmap {
        // Throws ClassCastException when the drawable is not a BitmapDrawable, and also when it is
        // null.
        val drawable = view.drawable as BitmapDrawable
        return drawable.bitmap
    }


    fun fetchSafetyNetKey() {
        val api: b4.e_2 = b4.e_2.o()
        val result: Int = api.g(this)
        // On anything but SUCCESS no key is fetched and no attestation runs. 1223 is passed with
        // the result to l().
        if (result != ConnectionResult.SUCCESS) {
            Log.d(javaClass.simpleName, "Safety Net Google Play services error")
            if (api.j(result)) {
                api.l(this, result, 1223).show()
            }
        } else {
            // A failed or empty credentials response means no attestation takes place.
            networkClient.fetchCredentials("safetynet")
                .O(object : d_2<AppKeys> {
                    override fun c(
                        call: b_2<AppKeys>, response: r_2<AppKeys>
                    ) {
                        val appKeysBody = response.a() ?: return
                        attestSafetyNet(appKeysBody.key)
                    }

                    override fun a(call: b_2<AppKeys>, t: Throwable) {

                    }
                })
        }
    }

    fun reportIpAddress() {
        networkClient.getIp().O(object :
            d_2<MyIp> {
            override fun a(call: b_2<MyIp>, t: Throwable) {

            }

            override fun c(call: b_2<MyIp>, response: r_2<MyIp>) {
                if(response.e()) {
                    val ipString: String? = response.a()?.ip
                    // Throws when the body or its ip is missing.
                    networkClient.updateGeolocation(ipString!!).O(LoggingUpdateTokenCallback())
                }
            }

        })
    }

    override fun w(state: InstallState) {
        // LENGTH_INDEFINITE keeps the prompt up until it is dismissed or INSTALL is tapped.
        if (state.d() == InstallStatus.DOWNLOADED) {
            val mainActivity = this
            val snackbar = Snackbar.make(
                findViewById<View>(android.R.id.content),
                "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(
                "INSTALL",
                View.OnClickListener { view ->
                    onUpdateInstallClick(mainActivity, view)
                })
            snackbar.O()
        }
    }

    fun fetchSupportInfo() {
        networkClient.getSupport()
            .O(object : d_2<SupportResponse> {
                override fun a(call: b_2<SupportResponse>, t: Throwable) {
                }

                override fun c(call:
                b_2<SupportResponse>, response: r_2<SupportResponse>) {
                    if(response.e()) {
                        // A failed call leaves the previous appContact unchanged.
                        appContact = response.a()?.data?.appContact?:""
                    }
                }

            })
    }
}
