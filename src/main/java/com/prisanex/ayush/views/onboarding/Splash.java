/*
 * Plays a splash video and, when it ends, asks Google Play for update info before moving on.
 * onResume starts playback and registers this activity as the completion listener; onCompletion
 * then calls checkForUpdate. On success, handleUpdateInfo either starts an update flow or calls
 * launchNextScreen; on failure, launchNextScreen runs directly. launchNextScreen opens
 * HomeActivity when UserSession reports a login and OnBoarding otherwise, then finishes the
 * splash.
 */
package com.prisanex.ayush.views.onboarding;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.dash.HomeActivity;

import app.core.UserSession;

public final class Splash extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
	public VideoView videoView;

	private final void checkForUpdate() {
		AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
		Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
		// A task ends in either success or failure, so exactly one of these two listeners decides
		// the next step.
		appUpdateInfoTask.addOnSuccessListener(info -> handleUpdateInfo(appUpdateManager, Splash.this, info));
		appUpdateInfoTask.addOnCompleteListener(task -> onUpdateInfoComplete(task));
		appUpdateInfoTask.addOnFailureListener(exception -> onUpdateCheckFailed(Splash.this, exception));
	}

	private static final void handleUpdateInfo(AppUpdateManager appUpdateManager, Splash this$0,
	                                           AppUpdateInfo appUpdateInfo) {
		// When the info passes both checks, the update flow starts with request code 5476, which
		// onActivityResult matches. If the flow's intent cannot be sent, or the checks fail, the
		// app moves on as if no update existed.
		if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
			try {
			appUpdateManager
					.startUpdateFlowForResult(appUpdateInfo, 1, this$0, 5476);
			} catch (android.content.IntentSender.SendIntentException e) {
				this$0.launchNextScreen();
			}
		} else {
			this$0.launchNextScreen();
		}
	}

	private static final void onUpdateInfoComplete(Task<AppUpdateInfo> task) {
		// The success and failure listeners decide what happens next
	}

	private static final void onUpdateCheckFailed(Splash this$0, Exception it) {
		this$0.launchNextScreen();
	}

	private final void launchNextScreen() {
		Intent targetActivity;
		if (UserSession.INSTANCE.isLoggedIn()) {
			targetActivity = new Intent(this, HomeActivity.class);
		} else {
			targetActivity = new Intent(this, OnBoarding.class);
		}
		startActivity(targetActivity);
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_splash);
		View findViewById = findViewById(R.id.videoView);
		setVideoView((VideoView) findViewById);
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131820548");
		getVideoView().setVideoURI(uri);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here and starting again in onResume ties playback to the screen being visible.
		getVideoView().pause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 5476) {
			// A non-OK result from the update flow shows a toast and closes the splash; an OK
			// result opens no screen here.
			if (resultCode != RESULT_OK) {
				Toast.makeText(this, "Could not update the app", Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getVideoView().start();
		// The listener is registered again on every resume; each call replaces the previous
		// registration.
		getVideoView().setOnCompletionListener(this);
	}

	public VideoView getVideoView() {
		return videoView;
	}

	public void setVideoView(VideoView videoView2) {
		videoView = videoView2;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		checkForUpdate();
	}
}
