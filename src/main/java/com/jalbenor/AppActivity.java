/*
 * Connects the Unity game to Facebook, AppsFlyer, GameAnalytics and Flurry. Init starts all four
 * services, the Track overloads send one game event to each of them, and the level methods send
 * GameAnalytics progression events. Results go back to the game as string messages through
 * SendMessageToUnity, for share outcomes and ad completion. The callbackManager created in Init is
 * shared by onActivityResult and both share methods, so Init must run before any of them. Remote
 * config values come from GameAnalytics once it reports them ready; most ad, banner, leaderboard
 * and achievement methods return fixed values or do nothing.
 */
package com.jalbenor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.gameanalytics.sdk.IRemoteConfigsListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppActivity extends BaseActivity implements IRemoteConfigsListener {
	boolean isSignedIn() {
		return false;
	}
	static final String TAG = "supersonic";

	AppEventsLogger logger;
	CallbackManager callbackManager;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tells the game, with an empty tag, that any ad is hidden each time the activity comes
		// back to the foreground.
		SendMessageToUnity("callback_didHideAdWithTag", "");
	}

	@Override
	protected void Init()
	{
		// Facebook
		AppEventsLogger.activateApp(getApplication());
		logger = AppEventsLogger.newLogger(this);
		// Used by onActivityResult and by both share dialogs, which register their result
		// callbacks on it; it stays null until Init runs.
		callbackManager = CallbackManager.Factory.create();

		// Appsflyer stuff
		AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
		// Set between init and start so the choices are in place when the AppsFlyer session
		// begins.
		AppsFlyerLib.getInstance().setCollectIMEI(false);
		AppsFlyerLib.getInstance().setCollectAndroidID(false);
		AppsFlyerLib.getInstance().start(getApplication());

		// game analytics 
		GameAnalytics.configureAutoDetectAppVersion(true);
		// The configure calls come before initialize because GameAnalytics reads them at
		// initialization; dimension 01 is limited to these nine strings, and
		// onRemoteConfigsUpdated fills it with the A/B variant id.
		GameAnalytics.configureAvailableCustomDimensions01("1","2","3","4","5","6","7","8","9");
		GameAnalytics.initialize(this, GetMetaString("ga_appkey") , GetMetaString("ga_appsecret"));
		GameAnalytics.addRemoteConfigsListener(this);

		// flurry stuff
		new FlurryAgent.Builder()
				.withLogEnabled(true)
				.withCaptureUncaughtExceptions(true)
				.withContinueSessionMillis(10000L)
				.withLogLevel(Log.VERBOSE)
				.build(this,  GetMetaString("flurryKey"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Forwards every activity result to callbackManager, which is how the share dialogs'
		// FacebookCallback methods get called.
		callbackManager.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void Login() {
		isSignedIn();
	}

	public boolean IsLeaderboardSupported() {
		// True only when Google Play services reports SUCCESS on this device.
		return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS);
	}

	@Override
	public void CheckSubscriptionStatus() {
	}

	public void ShowBanner(boolean isBottom, String strIds) {
	}

	public void HideBanner() {
	}

	public boolean IsIapSupported() {
		return false;
	}

	public boolean IsIncentivizedAdAvailableForTag(String tag)
	{
		// Reports an ad as available for every tag, and ShowIncentivizedAdForTag then completes at
		// once.
		return true;
	}

	public boolean IsInterstitialAdAvailableForTag(String tag)
	{
		return false;
	}

	public boolean IsStaticInterstitialAdAvailableForTag(String tag)
	{
		return false;
	}

	public void ShowIncentivizedAdForTag(String tag)
	{
		// Sends completion and then hidden back to back, so the game grants the reward and resumes
		// without any ad being shown; the tag is not used.
		SendMessageToUnity("callback_didCompleteAdWithTag", "");
		SendMessageToUnity("callback_didHideAdWithTag", "");
	}

	public void ShowInterstitialAdForTag(String tag)
	{
	}

	public void ShowStaticInterstitialAdForTag(String tag)
	{
	}

	public void Track(String eventName) {
		// Logs the bare event name, with no parameters, to all four services.
		FlurryAgent.logEvent(eventName);
		logger.logEvent(eventName);
		GameAnalytics.addDesignEvent(eventName);
		AppsFlyerLib.getInstance().logEvent(this, eventName,null);
	}

	public void Track(String eventName, String value) {
		HashMap<String, String> parameters = new HashMap<>();
		// Wraps the single value under the key "value" and hands off to the map overload.
		parameters.put("value", value);
		Track(eventName, parameters);
	}

	public void Track(String eventName, HashMap<String, String> parameters) {
		FlurryAgent.logEvent(eventName, parameters);

		Map<String, Object> appsFlyerParameters = new HashMap<>();
		Bundle b = new Bundle();
		// Copies each entry into both the AppsFlyer map and the Facebook Bundle; parameters must
		// not be null or this loop throws.
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			appsFlyerParameters.put(key,value);
			b.putString(key,value);
		}

		AppsFlyerLib.getInstance().logEvent(this, eventName,appsFlyerParameters);
		logger.logEvent(eventName, b);
		// GameAnalytics gets only the event name; the parameters are not sent to it.
		GameAnalytics.addDesignEvent(eventName);
	}

	public void ReportAchievement(long score, String idAchievement)
	{
	}

	public void ReportScoreToLeaderboard(long score, String idLeaderboard)
	{
	}

	public void ShowAchievement() {
	}

	public void ShowLeaderboard() {
	}

	public void UmengLevelStart(String name) {

		// Start events carry no score.
		GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, name);
	}

	public void UmengLevelFinish(String name, int score) {
		// The int score becomes the event's score; the overloads without a score pass 0.0.
		GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, name, score);
	}

	public void UmengLevelFinish(String name) {

		GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, name, 0.0);
	}

	public void UmengLevelFail(String name) {

		GameAnalytics.addProgressionEvent(GAProgressionStatus.Fail, name, 0.0);
	}

	public void UmengLevelFail(String name, int score) {

		GameAnalytics.addProgressionEvent(GAProgressionStatus.Fail, name, score);
	}

	public void UmengSetUserLevel(int level)
	{
	}

	public void FBShareImage(String imagePath, String caption) {

		// The path becomes a file Uri, so it must name a local image file.
		Uri imageUri = Uri.fromFile(new File(imagePath));
		SharePhoto photo = new SharePhoto.Builder()
				.setImageUrl(imageUri)
				.build();
		SharePhotoContent content = new SharePhotoContent.Builder()
				.addPhoto(photo)
				.setShareHashtag(new ShareHashtag.Builder()
						.setHashtag(caption)
						.build())
				.build();
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
		// The result arrives through callbackManager once onActivityResult forwards the dialog's
		// result.
		shareDialog.registerCallback(callbackManager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						// Share outcome codes sent to the game are 1 for success, 3 for cancel and
						// 2 for error; FBShareText uses the same codes.
						SendMessageToUnity("callback_fbShareResult", "1");
					}
					@Override
					public void onCancel() {
						SendMessageToUnity("callback_fbShareResult", "3");
					}
					@Override
					public void onError(FacebookException error) {
						SendMessageToUnity("callback_fbShareResult", "2");
					}
				});
	}

	public void FBShareText(String quote, String caption)
	{
		ShareLinkContent content;

		// Links to the URL in the app_rate_url string resource, with the quote as share text and
		// the caption as hashtag.
		content = new ShareLinkContent.Builder()

				.setContentUrl(Uri.parse(getString(R.string.app_rate_url)))
				.setShareHashtag(new ShareHashtag.Builder().setHashtag(caption).build())
				.setQuote(quote)
				.build();

		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

		shareDialog.registerCallback(callbackManager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						SendMessageToUnity("callback_fbShareResult", "1");
					}

					@Override
					public void onCancel() {
						SendMessageToUnity("callback_fbShareResult", "3");
					}

					@Override
					public void onError(FacebookException error) {
						SendMessageToUnity("callback_fbShareResult", "2");
					}
				});
	}

	@Override
	public void onRemoteConfigsUpdated() {
		// Puts the A/B testing variant id in custom dimension 01 so that later events are grouped
		// by variant.
		GameAnalytics.setCustomDimension01(GameAnalytics.getABTestingVariantId());
	}

	@Override
	public String GetRemoteValueString(String key)
	{
		// Returns an empty string until remote configs are ready, and also for missing keys
		// because the default passed is empty.
		if(GameAnalytics.isRemoteConfigsReady())
			return GameAnalytics.getRemoteConfigsValueAsString(key, "");

		return "";
	}

	@Override
	public String GetChannel() {
		return "android_googleplay";
	}
}
