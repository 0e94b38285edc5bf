/*
 * Base Unity host activity that connects the game to platform features such as dialogs, sharing,
 * mail, vibration, a device id and local notifications. onCreate registers the activity with
 * UBridge before calling the subclass's Init, so UBridge's static calls reach this instance.
 * Subclasses must supply the channel, login, analytics and ad methods. They may override the many
 * hooks that here return false or empty values, or do nothing. Callbacks to the Unity side go
 * through SendMessageToUnity, as the default RequestBuy shows. The instance keeps a cached device
 * id, a flag that gates local notifications and a counter of notification ids.
 */
package com.jalbenor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.unity.unitynotification.UnityNotificationManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public abstract class BaseActivity extends UnityPlayerActivity {
    public BaseActivity() {
    }

    /**
     * Always targets the Unity object named __mtapplication__. The gameObject parameter fills the
     * method-name slot of UnitySendMessage, so it names the handler on that object, for example
     * callback_completeTransaction, and args is the message.
     */
    public static void SendMessageToUnity(String gameObject, String args) {

        UnityPlayer.UnitySendMessage("__mtapplication__", gameObject, args);

    }

    /**
     * Subclass setup hook, run at the end of onCreate once UBridge already points at this
     * activity.
     */
    protected abstract void Init();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Registering before Init means UBridge calls made during the subclass's setup already
        // have an activity to forward to. Until this line runs, the UBridge forwarders have no
        // activity to call.
        UBridge.Start(this);
        Init();
    }


    public abstract String GetChannel();

    public abstract void Login();

    /**
     * Asks for confirmation before quitting. Cancel has no listener and only dismisses the dialog,
     * while Confirm hands this activity to AppUtils.QuitApp.
     */
    public void QuitApp() {
        android.app.AlertDialog.Builder popBox = new android.app.AlertDialog.Builder(this);
        popBox.setTitle(getString(R.string.mt_title_message));
        popBox.setMessage(getString(R.string.mt_title_quit));


        popBox.setNegativeButton(getString(R.string.mt_title_cancel), null);
        popBox.setPositiveButton(getString(R.string.mt_title_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    AppUtils.QuitApp(BaseActivity.this);

                }
            }
        });
        popBox.show();
    }

    /**
     * With no store behind it, this reports the product to Unity as completed at once, passing the
     * product id as the message, with no purchase step in between.
     */
    public void RequestBuy(String productId) {
        SendMessageToUnity("callback_completeTransaction", productId);
    }

    /**
     * Capability checks return false here, so the game can leave out features that a subclass does
     * not provide.
     */
    public boolean IsIapSupported() {
        return false;
    }

    public boolean IsLeaderboardSupported() {
        return false;
    }


    public void SyncNetIapProducts(String s) {

    }

    public void CheckSubscriptionStatus() {

    }

    public void RateByUrl() {
        // The target address comes from the app_rate_url string resource. startActivity throws
        // ActivityNotFoundException if no app handles ACTION_VIEW for it.
        Uri uri = Uri.parse(getString(R.string.app_rate_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public boolean CanRateInGame() {
        return false;
    }

    public void RateInGame() {

    }

    /**
     * Shares the image at the given file path through a system chooser titled with the
     * mt_title_share string.
     */
    public void Share(String imageNamePath) {

        String shareTitle = getString(R.string.mt_title_share);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);


        Uri imgUri;
        // A FileProvider content URI with a read grant is used only when both the running OS and
        // the app's target SDK are Android N or newer. Otherwise a plain file URI is sent, which
        // Android allows to leave the app only for targets below N.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File imgFile = new File(imageNamePath);
            // The authority must match a provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            imgUri = FileProvider.getUriForFile(this, "com.megatouch.giantwanted.fileprovider", imgFile);
        } else {
            File imgFile = new File(imageNamePath);
            imgUri = Uri.fromFile(imgFile);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooser = Intent.createChooser(intent, shareTitle);

        startActivity(chooser);
    }

    public void FBShareImage(String strImagePath, String strCaption) {

    }

    public void FBShareText(String strLink, String strCaption) {

    }

    /**
     * Builds a plain-text mail intent with a single recipient and lets the user pick the app in a
     * chooser titled with mt_title_mail. EXTRA_EMAIL expects an array, hence the one-element wrap.
     */
    public void SendEmail(String subject, String sendto, String content) {

        String shareTitle = getString(R.string.mt_title_mail);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sendto});
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, shareTitle);
        startActivity(shareIntent);

    }

    /**
     * Plays a 20 ms buzz whose strength depends on style: 0 gives amplitude 50, 1 gives 150, 2
     * gives 255, and any other value keeps the system default.
     */
    public void TapticImpact(int style) {

        int amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
        if (style == 0) {
            amplitude = 50;
        } else if (style == 1) {
            amplitude = 150;
        } else if (style == 2) {
            amplitude = 255;
        }
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 判断手机硬件是否支持震动功能
        boolean hasVibrator = vibrator.hasVibrator(); // 判断手机硬件是否有震动马达
        if (!hasVibrator) {
            return;
        }
        // Setting the amplitude needs VibrationEffect from Android O. Older versions vibrate for
        // the same 20 ms at a fixed strength, so style has no effect there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(20, amplitude));
        } else {
            vibrator.vibrate(20);
        }

    }

    /**
     * Reads an application meta-data entry from the manifest as text. A present key returns its
     * value's toString, so an integer 5 comes back as "5". An absent key returns an empty string.
     * Any exception, including a null metaData bundle when the app declares no meta-data, returns
     * "not found!".
     */
    public String GetMetaString(String key) {
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(key);
            if (value != null) {
                return value.toString();
            }

        } catch (Exception e) {
            return "not found!";
        }
        return "";
    }

    /**
     * Cached device id, null until GetUDID first runs.
     */
    String identity = null;

    /**
     * The first call reads _mtudid_ from the default shared preferences, or creates and stores a
     * random UUID if none is there. The id therefore stays the same across launches until the
     * app's data is cleared. Later calls return the field without touching preferences.
     */
    public String GetUDID() {
        if (identity == null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            identity = sp.getString("_mtudid_", null);
            if (identity == null) {
                UUID uuid = UUID.randomUUID();

                identity = uuid.toString();

                SharedPreferences.Editor editor = sp.edit();
                editor.putString("_mtudid_", identity);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }
        return identity;
    }

    /**
     * The leaderboard, achievement and remote-value hooks below do nothing or return an empty
     * string here.
     */
    public void ReportScoreToLeaderboard(long score, String idLeaderboard) {

    }

    public void ShowLeaderboard() {

    }

    public void ShowAchievement() {

    }

    public void ReportAchievement(long score, String idAchievement) {

    }

    public String GetRemoteValueString(String key) {
        return "";
    }

    /**
     * Gates AddLocalNotification and ClearAllLocalNotifications. It lives only on this instance
     * and is never saved, so RegisterLocalNotification must run in each session before those two
     * act.
     */
    boolean isEnableNotification = false;
    /**
     * The isFirst flag in the private "data" preferences limits the jump to the notification
     * settings screen to one time per install. The flag is cleared before the screen opens, so
     * later calls only set the gate, even if notifications stay off.
     */
    public void RegisterLocalNotification() {
        isEnableNotification = true;
        SharedPreferences sharedPre = getSharedPreferences("data", MODE_PRIVATE);
        boolean isFirst = sharedPre.getBoolean("isFirst", true);
        if (!UnityNotificationManager.isNotificationEnabled(this) && isFirst) {
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            editor.putBoolean("isFirst", false);
            editor.apply();
            UnityNotificationManager.toNotificationSetting(this);
        }
    }

    /**
     * Schedules a notification titled with the app name after delay seconds. The counter is bumped
     * before use, so the first notification after a clear gets id 1. The cast truncates before
     * scaling, so a delay of 2.7 becomes 2000 ms, not 2700. Nothing is scheduled unless
     * registration ran and notifications are enabled for the app.
     */
    public void AddLocalNotification(String body, float delay) {
        if (isEnableNotification) {
            if (UnityNotificationManager.isNotificationEnabled(this)) {
                Log.d("BaseActivity", "AddLocalNotification");
                ++id;
                UnityNotificationManager.SetNotification(id, ((long) delay)*1000, AppUtils.getAppName(this), body, "ticker",
                        0, null, 0, 0, "app_icon", "app_icon", -1, this.getApplicationContext().getPackageName(), "default", null);


            }
        }
    }

    /**
     * Last notification id handed out. Ids run from 1 up to this value since the last clear.
     */
    int id = 0;

    /**
     * Clears shown notifications, then cancels pending ones by id from 0 through the counter,
     * which covers each id issued since the last reset. The count then restarts at 0.
     */
    public void ClearAllLocalNotifications() {
        if (isEnableNotification) {
            UnityNotificationManager.ClearShowingNotifications();
            for (int i = 0; i <= id; i++) {
                UnityNotificationManager.CancelPendingNotification(i);
            }
            id = 0;
            Log.d("BaseActivity", "ClearAllLocalNotifications");
        }
    }

    /**
     * The more-games, privacy, feedback, logout and anti-addiction hooks below are off here and do
     * nothing.
     */
    public void MoreGameClick() {

    }

    public boolean IsNeedShowMoreGame() {
        return false;
    }

    public boolean IsNeedShowPrivacy() {
        return false;
    }
    public boolean IsNeedShowFeedBack() {
        return false;
    }
    public void ShowPrivacy(int type) {

    }

    public boolean IsNeedShowAntiAddiction() {
        return false;
    }

    public boolean IsNeedShowLogout() {
        return false;
    }

    public void ShowLogout() {

    }

    public void ShowAntiAddction() {

    }

    /**
     * Analytics sinks each subclass must supply. UBridge chooses among the three overloads based
     * on what parameters were sent.
     */
    public abstract void Track(String event, String value);

    public abstract void Track(String event, HashMap<String, String> params);

    public abstract void Track(String event);

    /**
     * Level and event tracking hooks with empty bodies here.
     */
    public void UmengLevelStart(String level) {
    }

    public void UmengLevelFinish(String level) {

    }

    public void UmengLevelFinish(String level, int score) {

    }

    public void UmengLevelFail(String level, int score) {

    }

    public void UmengLevelFail(String level) {

    }

    public void UmengSetUserLevel(int level) {

    }

    public void ReYunTrackEvent(String event) {
    }

    /**
     * Ad display and availability calls are abstract, so each concrete activity decides how
     * banners, interstitials and incentivized ads behave.
     */
    public abstract void ShowBanner(boolean isBottom, String strIds);

    public abstract void HideBanner();

    public abstract void ShowInterstitialAdForTag(String tag);

    public abstract boolean IsInterstitialAdAvailableForTag(String tag);

    public abstract void ShowStaticInterstitialAdForTag(String tag);

    public abstract boolean IsStaticInterstitialAdAvailableForTag(String tag);

    public abstract void ShowIncentivizedAdForTag(String tag);

    public abstract boolean IsIncentivizedAdAvailableForTag(String tag);

    /**
     * Positioned ad hooks that do nothing here.
     */
    public void ShowGifAds(int top, int left, int width, float adsTime) {
    }

    public void HideGifAds() {

    }
}
