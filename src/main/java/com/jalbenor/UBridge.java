/*
 * Exposes the activity's features as static methods, so callers without an activity reference can
 * reach them. Start stores the activity in a shared static field and records whether verbose
 * logging is on for the UBridge tag. Most other methods forward to that stored activity, so Start
 * must run first or those calls hit a null reference, and a later Start replaces the stored
 * activity. SendUnityMessage and GetAndroidSDKVersion need no activity. AnalyticsCustom turns a
 * comma-separated list into key/value pairs.
 */
package com.jalbenor;

import java.util.HashMap;

public class UBridge {
    /**
     * Also the tag checked by isLoggable, so turning on verbose logging for it enables the extra
     * debug lines here.
     */
    static final String TAG = "UBridge";
    /**
     * The activity every forwarder calls, set only by Start.
     */
    static BaseActivity sBaseActivity;
    static boolean isDebugable;

    public static void Start(BaseActivity baseActivity) {
        sBaseActivity = baseActivity;
        // Read once at start, so changing the log level later has no effect until Start runs
        // again.
        isDebugable = android.util.Log.isLoggable(TAG, android.util.Log.VERBOSE);
    }

    public static String GetChannel() {
        return sBaseActivity.GetChannel();
    }

    public static void QuitApp() {
        sBaseActivity.QuitApp();
    }

    public static void RateByUrl() {
        sBaseActivity.RateByUrl();
    }

    public static boolean CanRateInGame() {
        return sBaseActivity.CanRateInGame();
    }

    public static void RateInGame() {
        sBaseActivity.RateInGame();
    }

    public static void Share(String imageNamePath) {
        sBaseActivity.Share(imageNamePath);
    }

    public static void FBShareImage(String strImagePath, String strCaption) {
        sBaseActivity.FBShareImage(strImagePath, strCaption);
    }

    public static void FBShareText(String strLink, String strCaption) {
        sBaseActivity.FBShareText(strLink, strCaption);
    }

    public static void SendEmail(String subject, String sendto, String content) {
        sBaseActivity.SendEmail(subject, sendto, content);
    }

    /**
     * A single parameter goes to the Track overload that takes one value.
     */
    public static void AnalyticsCustomSingleParam(String event, String strParam) {
        sBaseActivity.Track(event, strParam);
        if (isDebugable) android.util.Log.d(TAG, event + " " + strParam);
    }

    /**
     * A null or empty paramList sends the event with no parameters. Otherwise the list is split on
     * commas into alternating keys and values, so "level,3,mode,hard" becomes {level=3,
     * mode=hard}, and a repeated key keeps its last value.
     */
    public static void AnalyticsCustom(String event, String paramList) {
        try {
            if (paramList == null || paramList.isEmpty()) {
                sBaseActivity.Track(event);
            } else {
                HashMap<String, String> params = new HashMap<>();
                String[] arr = paramList.split(",");
                // With an odd count the last key has no partner, arr[i + 1] throws, and the catch
                // drops the whole event, so Track is not called for it.
                for (int i = 0, n = arr.length; i < n; i += 2) {
                    params.put(arr[i], arr[i + 1]);
                }
                sBaseActivity.Track(event, params);
            }
            if (isDebugable) android.util.Log.d(TAG, event + " " + paramList);
        } catch (ArrayIndexOutOfBoundsException e) {
            if (isDebugable) android.util.Log.e(TAG, "AnalyticsCustom Error " + e.toString());
        }
    }

    /**
     * These level and event calls forward to hooks whose base versions are empty.
     */
    public static void UmengLevelStart(String level) {
        sBaseActivity.UmengLevelStart(level);
    }

    public static void UmengLevelFail(String level) {
        sBaseActivity.UmengLevelFail(level);
    }

    public static void UmengLevelFail(String level, int score) {
        sBaseActivity.UmengLevelFail(level, score);
    }

    public static void UmengLevelFinish(String level) {
        sBaseActivity.UmengLevelFinish(level);
    }

    public static void UmengLevelFinish(String level, int score) {
        sBaseActivity.UmengLevelFinish(level, score);
    }

    public static void UmengSetUserLevel(int level) {
        sBaseActivity.UmengSetUserLevel(level);
    }


    public static void ReYunTrackEvent(String event) {
        sBaseActivity.ReYunTrackEvent(event);
    }

    /**
     * Ad calls forward to the abstract methods each concrete activity implements.
     */
    public static void ShowBanner(boolean isBottom, String strIds) {
        sBaseActivity.ShowBanner(isBottom, strIds);
    }

    public static void HideBanner() {
        sBaseActivity.HideBanner();
    }

    public static void ShowInterstitialAdForTag(String tag) {
        sBaseActivity.ShowInterstitialAdForTag(tag);
    }

    public static boolean IsInterstitialAdAvailableForTag(String tag) {
        return sBaseActivity.IsInterstitialAdAvailableForTag(tag);
    }

    public static void ShowStaticInterstitialAdForTag(String tag) {
        sBaseActivity.ShowStaticInterstitialAdForTag(tag);
    }

    public static boolean IsStaticInterstitialAdAvailableForTag(String tag) {
        return sBaseActivity.IsStaticInterstitialAdAvailableForTag(tag);
    }

    public static void ShowIncentivizedAdForTag(String tag) {
        sBaseActivity.ShowIncentivizedAdForTag(tag);
    }

    public static boolean IsIncentivizedAdAvailableForTag(String tag) {
        return sBaseActivity.IsIncentivizedAdAvailableForTag(tag);
    }

    public static void ShowGifAds(int top, int left, int width, float adsTime) {
        sBaseActivity.ShowGifAds(top, left, width, adsTime);
    }

    public static void HideGifAds() {
        sBaseActivity.HideGifAds();
    }

    /**
     * Persistent device id kept in the activity's preferences.
     */
    public static String GetUDID() {
        return sBaseActivity.GetUDID();
    }

    public static void Login() {
        sBaseActivity.Login();
    }


    public static boolean IsLeaderboardSupported() {
        return sBaseActivity.IsLeaderboardSupported();
    }

    public static void ReportScoreToLeaderboard(long score, String leaderboardIDString) {
        sBaseActivity.ReportScoreToLeaderboard(score, leaderboardIDString);
    }

    public static void ShowLeaderboard() {
        sBaseActivity.ShowLeaderboard();
    }

    public static void ShowAchievement() {
        sBaseActivity.ShowAchievement();
    }

    public static void ReportAchievement(long score, String achievementIDString) {
        sBaseActivity.ReportAchievement(score, achievementIDString);
    }

    /**
     * With the base activity, a buy request answers Unity right away as completed.
     */
    public static void RequestBuy(String productId) {
        sBaseActivity.RequestBuy(productId);
    }


    public static boolean IsIapSupported() {
        return sBaseActivity.IsIapSupported();
    }

    public static void CheckSubscriptionStatus() {
        sBaseActivity.CheckSubscriptionStatus();
    }

    public static void SyncNetIapProducts(String s) {
        sBaseActivity.SyncNetIapProducts(s);
    }

    public static void TapticImpact(int style) {
        sBaseActivity.TapticImpact(style);
    }


    /**
     * Independent of Start, since it reaches UnitySendMessage through a static call.
     */
    public static void SendUnityMessage(String gameObject, String arg) {
        BaseActivity.SendMessageToUnity(gameObject, arg);
    }

    public static boolean IsNeedShowMoreGame() {
        return sBaseActivity.IsNeedShowMoreGame();
    }

    public static void MoreGameClick() {
        sBaseActivity.MoreGameClick();
    }


    /**
     * Must run on the activity before AddLocalNotification or ClearAllLocalNotifications have any
     * effect.
     */
    public static void RegisterLocalNotification() {
        sBaseActivity.RegisterLocalNotification();
    }
    public static void ClearAllLocalNotifications() {
        sBaseActivity.ClearAllLocalNotifications();
    }
    public static void AddLocalNotification(String body, float delay) {
        if (isDebugable) android.util.Log.d(TAG, "AddLocalNotification");
        sBaseActivity.AddLocalNotification(body, delay);
    }

    public static boolean IsNeedShowPrivacy() {
        return sBaseActivity.IsNeedShowPrivacy();
    }

    public static boolean IsNeedShowFeedBack() {
        return sBaseActivity.IsNeedShowFeedBack();
    }

    public static void ShowPrivacy(int type) {
        sBaseActivity.ShowPrivacy(type);
    }

    /**
     * Reads the OS API level directly, so it works even before Start.
     */
    public static int GetAndroidSDKVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static boolean IsNeedShowAntiAddiction() {
        return sBaseActivity.IsNeedShowAntiAddiction();
    }

    public static boolean IsNeedShowLogout() {
        return sBaseActivity.IsNeedShowLogout();
    }

    public static void ShowLogout() {
        sBaseActivity.ShowLogout();
    }

    public static void ShowAntiAddction() {
        sBaseActivity.ShowAntiAddction();
    }

    public static String GetRemoteValueString(String key) {
        return sBaseActivity.GetRemoteValueString(key);
    }
}
