/*
 * Base activity that applies the saved locale, styles the status bar, creates a shared progress
 * dialog and finishes the task when an su process can be started. It then sends a changed Firebase
 * installation token to the backend. While started, it listens on the default EventBus for network
 * errors, signing out on UNAUTH and showing a snackbar when offline. Other public methods are
 * entry points for subclasses: flexible Play updates (completion returns through onStateUpdate),
 * SafetyNet attestation, IP reporting, support-contact loading and FileProvider bitmap sharing.
 * networkClient and mProgressDialog are set in onCreate, so every method using them needs onCreate
 * to have run first.
 */
package app.core

import app.ui2.showSnackbar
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
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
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
import com.nimbusds.jose.JWSObject
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom

open class MainActivity : AppCompatActivity(), InstallStateUpdatedListener {

    /**
     * Created in onCreate. showProgress and hideProgress use it without checks, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mProgressDialog: ProgressDialog
    /**
     * Stays null until checkForAppUpdate runs, so onDestroy and onUpdateInstallClick do nothing
     * before that.
     */
    private var appUpdateManager: AppUpdateManager? =null
    /**
     * Taken from the ApiClient singleton in onCreate; every request method below goes through it.
     */
    lateinit var networkClient: ApiService
    /**
     * Tags the flexible update flow started in onAppUpdateStateChecked; this class never reads
     * that result back.
     */
    private val REQUEST_CODE_APP_UPDATE: Int = 5477

    /**
     * Empty until a successful fetchSupportInfo response arrives; callers read it after that.
     */
    var appContact: String? =""

    /**
     * Override [attachBaseContext] to wrap context with saved locale.
     */
    override fun attachBaseContext(newBase: Context) {
        // The locale wrap happens first so that ViewPump wraps the already localized context.
        val localizedContext = LocaleHelper.wrapContextWithLocale(newBase)
        // wrap the localized context once more before attaching it
        super.attachBaseContext(ViewPumpContextWrapper.wrap(localizedContext))
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        // Apply saved locale before calling super.onCreate
        val config = resources.configuration
        // Pushing the locale into resources before super.onCreate lets views inflated during
        // creation resolve strings in the saved language.
        config.setLocale(LocaleHelper.getSavedLocale(this))
        resources.updateConfiguration(config, resources.displayMetrics)

        super.onCreate(savedInstanceState)

        setupStatusBar(this)

        // The su probe runs synchronously on the main thread. finishAffinity does not return from
        // onCreate, so the dialog and token refresh below are still set up.
        if(isDeviceRooted()){
            Log.d(javaClass.simpleName, "Root detected, exiting")
            finishAffinity()
        }

        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage("Please wait...")
        networkClient = ApiClient.getInstance().networkClient
        // Needs networkClient, so it must stay after that assignment.
        refreshFcmToken()
    }

    //EventBus subscribers
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkError(event: NetworkError) {
        // ThreadMode.MAIN delivers events on the main thread, so signOut and the snackbar can
        // touch UI directly; error types other than UNAUTH and Network are ignored.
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
        // Registration is tied to onStart/onStop, so errors posted while this activity is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Removes the install listener added in checkForAppUpdate; this is a no-op when no check
        // was started.
        appUpdateManager?.unregisterListener(this)
        super.onDestroy()
    }

    /**
     * Starts a flexible update only when Play reports one available, the install status is still
     * UNKNOWN, and the installed version has been stale for at least i days. For example, with i =
     * 1, a staleness of null or 0 skips the update and 1 starts it. Immediate updates are never
     * requested, and mainActivity hosts the flow's UI.
     */
    private fun onAppUpdateStateChecked(i: Int, mainActivity: MainActivity, info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && info.installStatus() == InstallStatus.UNKNOWN) {
            if (info.clientVersionStalenessDays() != null && (info.clientVersionStalenessDays() ?: 0) >= i) {
                if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager?.startUpdateFlowForResult(
                        info, AppUpdateType.FLEXIBLE,
                        mainActivity, REQUEST_CODE_APP_UPDATE
                    )
                }
            }
        }
    }

    private fun onUpdateCheckComplete(task: Task<AppUpdateInfo>) {
    }

    private fun onUpdateCheckFailure(exception: Exception) {
    }

    /**
     * Does nothing when logged out or when the session has no user. getToken(false) returns the
     * cached installation token rather than forcing a new one, and the user captured here is
     * passed to onFcmTokenResult.
     */
    private fun refreshFcmToken() {
        if (UserSession.isLoggedIn()) {
            val user = UserSession.getUser() ?: return
            FirebaseInstallations.getInstance().getToken(false)
                .addOnCompleteListener { task ->
                    onFcmTokenResult(this, user, task)
                }
        }
    }

    /**
     * Failed tasks and null tokens are logged and dropped, and the server is called only when the
     * token differs from user.fcmId. The token is written into the user object before the request,
     * but UserSession.saveUser runs only when the server reports success.
     */
    private fun onFcmTokenResult(mainActivity: MainActivity, user: User, task: Task<InstallationTokenResult>) {
        if (!task.isSuccessful) {
            Log.w(
                mainActivity.javaClass.simpleName, "getInstanceId failed",
                task.exception
            )
            return
        }
        val token: String? = task.result?.token
        // Only whether a token arrived is logged, not its value.
        Log.d(mainActivity.javaClass.simpleName, "getInstanceId token received = ${token != null}")
        if (token == null) return
        if (user.fcmId != null && user.fcmId == token) return
        user.fcmId = token
        mainActivity.networkClient.updateFcmToken(token)
            .enqueue(object : Callback<UpdateFcmToken> {
                override fun onResponse(
                    call: Call<UpdateFcmToken>,
                    response: Response<UpdateFcmToken>
                ) {
                    val updateFcmTokenResponse = response.body() ?: return
                    Log.d(
                        javaClass.simpleName,
                        "uping token =$updateFcmTokenResponse"
                    )
                    if (updateFcmTokenResponse.success) {
                        UserSession.saveUser(user)
                    }
                }

                override fun onFailure(call: Call<UpdateFcmToken>, t: Throwable) {
                }
            })
    }

    /**
     * Sixteen bytes from SecureRandom give each attestation call a new nonce.
     */
    private fun generateNonce(): ByteArray {
        val bytes = ByteArray(16)
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(bytes)
        return bytes
    }

    /**
     * Clears the stored session and all of this app's shown notifications. It then opens
     * SignInActivity with NEW_TASK|CLEAR_TASK, so every activity in the task, this one included,
     * is removed and Back cannot return to signed-in screens.
     */
    private fun signOut() {
        UserSession.clear()
        val notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        val i = Intent(this@MainActivity, SignInActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    /**
     * Called by the snackbar action in onStateUpdate. completeUpdate installs the downloaded
     * flexible update and restarts the app.
     */
    private fun onUpdateInstallClick(mainActivity: MainActivity, view: View) {
        appUpdateManager?.completeUpdate()
    }

    /**
     * From API 23 it sets the light-status-bar flag (dark icons) and paints the bar in the app
     * background colour; below that the flag is unavailable, so the primary colour is used. Flags
     * go through the activity parameter, while the colour lookup and the else branch use this.
     */
    private fun setupStatusBar(activity: Activity) {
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

    @JvmOverloads
    fun showProgress(cancelLoading : Boolean = true){
        if(!mProgressDialog.isShowing) mProgressDialog.setCancelable(cancelLoading) // only while not already showing
        mProgressDialog.show()
    }

    /**
     * Listeners are bound to this activity, so they are dropped once it stops. The JWS payload
     * must have both ctsProfileMatch and basicIntegrity true, otherwise the task is finished. A
     * missing or non-Boolean field makes the cast throw; that, like a failed request, is only
     * logged and the app keeps running.
     */
    private fun attestSafetyNet(key: String){
        SafetyNet.getClient(this).attest(generateNonce(), key)
            .addOnSuccessListener(this) { response ->
                try {
                    val header = JWSObject.parse(response.jwsResult).payload
                    val ctsProfileMatch = header.toJSONObject()["ctsProfileMatch"] as Boolean
                    val basicIntegrity = header.toJSONObject()["basicIntegrity"] as Boolean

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
            .addOnFailureListener(this) { e ->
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
        // The previous manager's listener is removed first, so repeated calls leave one registered
        // listener on a freshly created manager.
        appUpdateManager?.unregisterListener(this)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.registerListener(this)
        val appUpdateInfoTask: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo
        // Threshold 1: an update that has been available for at least one day starts the flexible
        // flow.
        appUpdateInfoTask?.addOnSuccessListener(OnSuccessListener<AppUpdateInfo> { info ->
            onAppUpdateStateChecked(
                1,
                this,
                info
            )
        })
        appUpdateInfoTask?.addOnCompleteListener { task ->
            onUpdateCheckComplete(
                task
            )
        }
        appUpdateInfoTask?.addOnFailureListener { exception: Exception ->
            onUpdateCheckFailure(
                exception
            )
        }
    }

    /**
     * A rudimentary root check to prevent rooted devices from using the app.
     */
    fun isDeviceRooted(): Boolean {
        // Counts the device as rooted whenever starting an su process succeeds: pwd and exit are
        // written, the process is awaited and destroyed, and the exit code is not inspected. It
        // returns false only if exec or the writes throw, such as when no su binary is found. It
        // blocks the caller until the process exits.
        return try {
            val process = Runtime.getRuntime().exec("su", null, File("/"))
            val os = DataOutputStream(process.outputStream)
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
        // Writes a JPEG at quality 90 into a file named by the current milliseconds in the
        // external cache dir and returns a content URI for it from the FileProvider. A null bitmap
        // still produces an empty file and a URI, and an IOException returns null.
        var uri:Uri? = null
        try {
            val imageFile =
                File(externalCacheDir, "${System.currentTimeMillis()}.jpg")
            val stream = FileOutputStream(imageFile)
            bitmap?.apply {
                compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
            stream.close()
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

    /**
     * Reads "language" from the "selected_language" preferences, defaulting to "en". "en" maps to
     * "english" and every other code maps to "hindi".
     */
    fun getLanguageName(): String {
        val sharedPreferences = getSharedPreferences("selected_language", MODE_PRIVATE)
        val languageCode = sharedPreferences?.getString("language", "en")
        return if (languageCode!! == "en") {
            "english"
        } else {
            "hindi"
        }

    }


    /**
     * Dismisses only while showing, so extra calls do nothing.
     */
    fun hideProgress(){
        if(mProgressDialog.isShowing)
            mProgressDialog.dismiss()
    }

    /**
     * Works only when the ImageView holds a BitmapDrawable; any other drawable, or none, makes the
     * cast throw.
     */
    fun getBitmapFromImageView(view: ImageView): Bitmap {
        val drawable = view.drawable as BitmapDrawable
        return drawable.bitmap
    }


    /**
     * Checks Play services first. When they are unavailable, it logs and shows the resolution
     * dialog (request code 1223) if the user can fix the problem. Otherwise it fetches the
     * "safetynet" credentials and attests with the returned key; a null body or failed request
     * ends the flow silently.
     */
    fun fetchSafetyNetKey() {
        val api: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = api.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            Log.d(javaClass.simpleName, "Safety Net Google Play services error")
            if (api.isUserResolvableError(result)) {
                api.getErrorDialog(this, result, 1223)?.show()
            }
        } else {
            networkClient.fetchCredentials("safetynet")
                .enqueue(object : Callback<AppKeys> {
                    override fun onResponse(
                        call: Call<AppKeys>, response: Response<AppKeys>
                    ) {
                        val appKeysBody = response.body() ?: return
                        attestSafetyNet(appKeysBody.key)
                    }

                    override fun onFailure(call: Call<AppKeys>, t: Throwable) {

                    }
                })
        }
    }

    /**
     * Chains two requests: it fetches this device's public IP, then sends it to updateGeolocation,
     * whose result is only printed. A failed first call is ignored, and a successful one must
     * carry a non-null ip, since ipString!! throws otherwise.
     */
    fun reportIpAddress() {
        networkClient.getIp().enqueue(object :
            Callback<MyIp> {
            override fun onFailure(call: Call<MyIp>, t: Throwable) {

            }

            override fun onResponse(call: Call<MyIp>, response: Response<MyIp>) {
                if(response.isSuccessful) {
                    val ipString: String? = response.body()?.ip
                    networkClient.updateGeolocation(ipString!!).enqueue(LoggingUpdateTokenCallback())
                }
            }

        })
    }

    /**
     * Receives install states from the manager registered in checkForAppUpdate. Only DOWNLOADED is
     * acted on: an indefinite snackbar offers INSTALL, and states such as DOWNLOADING or FAILED
     * are ignored.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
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
            snackbar.show()
        }
    }

    /**
     * A failed request leaves appContact unchanged. A successful one with a null body, data or
     * appContact resets it to an empty string.
     */
    fun fetchSupportInfo() {
        networkClient.getSupport()
            .enqueue(object : Callback<SupportResponse> {
                override fun onFailure(call: Call<SupportResponse>, t: Throwable) {
                }

                override fun onResponse(call:
                Call<SupportResponse>, response: Response<SupportResponse>) {
                    if(response.isSuccessful) {
                        appContact = response.body()?.data?.appContact?:""
                    }
                }

            })
    }
}
