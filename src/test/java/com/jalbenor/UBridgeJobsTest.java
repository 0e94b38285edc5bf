/*
 * Covers the bridge's remaining jobs: vibration, quitting, rating, sharing, email, ads, device id,
 * platform answers, purchases and messages to Unity. Each test calls UBridge and reads the effect
 * from Robolectric: started intents, dialogs, app tasks, shared preferences, or the "Unity" log
 * read through unityMessages(). Vibration effects are captured by RecordingVibrator, which the
 * class-level Config installs for these tests.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowSystemVibrator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Installs RecordingVibrator in place of Robolectric's own SystemVibrator shadow for every test in
 * this class.
 */
@Config(shadows = UBridgeJobsTest.RecordingVibrator.class)
public class UBridgeJobsTest extends LaunchedAppTest {
    /** Robolectric's vibrator, keeping each effect so that its amplitude can be read. */
    @Implements(className = "android.os.SystemVibrator", isInAndroidSdk = false)
    public static class RecordingVibrator extends ShadowSystemVibrator {
        /**
         * The list is static, so a test must clear it before use to avoid counting effects from
         * earlier calls.
         */
        static final List<VibrationEffect> effects = new ArrayList<>();

        /**
         * Records the effect, then hands it to the parent shadow so that its own vibration
         * bookkeeping still happens; the Object casts select the parent's overload, whose effect
         * and attributes parameters are typed Object.
         */
        @Implementation
        protected void vibrate(int uid, String opPkg, VibrationEffect effect, String reason, VibrationAttributes attributes) {
            effects.add(effect);
            super.vibrate(uid, opPkg, (Object) effect, reason, (Object) attributes);
        }
    }

    @Test
    public void tapticImpactVibrates20msWithTheStylesAmplitude() {
        RecordingVibrator.effects.clear();
        // Styles 0 to 3 are expected to give 20 ms one-shots with amplitudes 50, 150, 255 and the
        // platform default.
        for (int style = 0; style < 4; style++) {
            UBridge.TapticImpact(style);
        }
        assertEquals(List.of(VibrationEffect.createOneShot(20, 50), VibrationEffect.createOneShot(20, 150),
                VibrationEffect.createOneShot(20, 255), VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)),
                RecordingVibrator.effects);
    }

    @Test
    public void quitAsksFirstThenEndsTheAppsTasks() {
        // One app task is registered so the test can see whether quitting ends it.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(activity.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));

        UBridge.QuitApp();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Confirm", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Showing the dialog alone must not end the task.
        assertFalse(shadowOf(task).isFinishedAndRemoved());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work queued by the Confirm click end the task.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }

    @Test
    public void rateOpensTheStorePage() {
        // In-game rating is not offered, so rating goes through the store URL.
        assertFalse(UBridge.CanRateInGame());
        UBridge.RateByUrl();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.app_rate_url)), view.getData());
    }

    /** The intent that a chooser titled with the given string wraps. */
    Intent chosen(int title) {
        // A chooser wraps the real intent in EXTRA_INTENT and carries its title as EXTRA_TITLE, so
        // both are checked before the wrapped intent is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // The provider must be registered so the content URI built for the image can be resolved
        // and queried below.
        Robolectric.setupContentProvider(ShareFileProvider.class);
        File image = new File(activity.getExternalFilesDir(null), "screenshot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        UBridge.Share(image.getPath());

        Intent send = chosen(R.string.mt_title_share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // Files under the external files directory are expected to map to the "external_files"
        // path of the app's provider authority.
        assertEquals("content://com.megatouch.giantwanted.fileprovider/external_files/screenshot.png", stream.toString());
        // Querying the URI should report the file's name and its size, the three bytes written
        // above.
        try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
            file.moveToFirst();
            assertEquals("screenshot.png", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void emailGoesThroughAChooser() {
        UBridge.SendEmail("Giant Wanted feedback", "support@example.com", "Hello");

        Intent send = chosen(R.string.mt_title_mail);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("support@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Giant Wanted feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rewardedAdIsAlwaysCompletedWhileInterstitialsAreNotOffered() {
        // Rewarded ads always report available, while both interstitial kinds report unavailable.
        assertTrue(UBridge.IsIncentivizedAdAvailableForTag("revive"));
        assertFalse(UBridge.IsInterstitialAdAvailableForTag("revive"));
        assertFalse(UBridge.IsStaticInterstitialAdAvailableForTag("revive"));
        // Launch already sent a hide message, so only the messages added after this count are
        // compared.
        int before = unityMessages().size();

        UBridge.ShowIncentivizedAdForTag("revive");

        List<String> messages = unityMessages();
        // Showing a rewarded ad is expected to send exactly a completion and then a hide, with
        // nothing between.
        assertEquals(List.of("__mtapplication__.callback_didCompleteAdWithTag()", "__mtapplication__.callback_didHideAdWithTag()"),
                messages.subList(before, messages.size()));
    }

    @Test
    public void deviceIdIsOneUuidKeptAcrossRestarts() {
        String udid = UBridge.GetUDID();
        // fromString throws on a malformed id, which fails the test.
        UUID.fromString(udid);
        assertEquals(udid, UBridge.GetUDID());
        // The id is kept in the default shared preferences under "_mtudid_".
        assertEquals(udid, PreferenceManager.getDefaultSharedPreferences(activity).getString("_mtudid_", null));

        // A second launched activity is expected to read the stored id rather than make a new one.
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(udid, UBridge.GetUDID());
    }

    @Test
    public void platformAnswers() {
        // Leaderboards are expected to be supported exactly when Play services report success; the
        // next line also requires false, so under Robolectric Play services are not reported
        // available.
        assertEquals(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS,
                UBridge.IsLeaderboardSupported());
        assertFalse(UBridge.IsLeaderboardSupported());
        assertEquals(Build.VERSION.SDK_INT, UBridge.GetAndroidSDKVersion());
    }

    @Test
    public void purchaseAndMessagesReachUnity() {
        assertFalse(UBridge.IsIapSupported());
        // IAP is reported unsupported, yet a purchase request is expected to complete at once,
        // with the product id as the callback argument.
        UBridge.RequestBuy("coins_100");
        // SendUnityMessage is expected to address the "__mtapplication__" game object, as the
        // other callbacks do.
        UBridge.SendUnityMessage("callback_levelLoaded", "3");

        assertTrue(unityMessages().contains("__mtapplication__.callback_completeTransaction(coins_100)"));
        assertTrue(unityMessages().contains("__mtapplication__.callback_levelLoaded(3)"));
    }
}
