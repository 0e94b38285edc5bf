/*
 * Tests AppUtils and PermissionUtil helpers against the activity that LaunchedAppTest launches,
 * where INTERNET is already granted. The helpers keep their flags and dates in the app's shared
 * preferences, which the retention test edits directly.
 */
package com.jalbenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppHelpersTest extends LaunchedAppTest {
    @Test
    public void appNameDateAndMetaData() {
        assertEquals("Giant Wanted", AppUtils.getAppName(activity));
        // The expected value is today's date written as yyyyMMdd and read as an eight-digit int.
        assertEquals(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())), AppUtils.GetCurrentDate());
        assertEquals("your-flurry-api-key", AppUtils.GetMetaString(activity, "flurryKey"));
        // A meta-data key that the manifest lacks is expected to give "" rather than null.
        assertEquals("", AppUtils.GetMetaString(activity, "no_such_key"));
    }

    @Test
    public void firstTimeFlagFlipsOnce() {
        // Flags are kept per key, so setting "tutorial" leaves "shop" still reporting a first
        // time.
        assertTrue(AppUtils.IsFirstTime(activity, "tutorial"));
        AppUtils.SetFirstTime(activity, "tutorial");
        assertFalse(AppUtils.IsFirstTime(activity, "tutorial"));
        assertTrue(AppUtils.IsFirstTime(activity, "shop"));
    }

    @Test
    public void dayOneRetentionIsCountedOnceSixHoursAfterInstall() {
        AppUtils.TrackInstall(activity);
        // Right after install, less than six hours have passed, so no retention is counted.
        assertFalse(AppUtils.TrackDay1Retention(activity));

        long sevenHoursAgo = System.currentTimeMillis() - 7 * 3600_000L;
        // Moving the stored install time, "mtInstallDate" in the "share" preferences, seven hours
        // back puts it past the six-hour mark; the following TrackInstall is expected to keep that
        // stored date.
        activity.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putLong("mtInstallDate", sevenHoursAgo).apply();
        AppUtils.TrackInstall(activity);
        assertTrue(AppUtils.TrackDay1Retention(activity));
        // Retention is expected to be counted only once: the second call gives false.
        assertFalse(AppUtils.TrackDay1Retention(activity));
    }

    @Test
    public void onlyDeniedPermissionsAreRequested() {
        // INTERNET was granted in LaunchedAppTest.launch, so no request is expected at all.
        PermissionUtil.RequestPermission(activity, new String[]{Manifest.permission.INTERNET});
        assertNull(shadowOf(activity).getLastRequestedPermission());

        PermissionUtil.RequestPermission(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET});
        // Of the two permissions, only CAMERA is still denied, so it alone is requested.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
