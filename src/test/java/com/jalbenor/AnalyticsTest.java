/*
 * Checks that the bridge's analytics calls reach the Facebook SDK, AppsFlyer and GameAnalytics by
 * reading what each wrote to Robolectric's log through logged() from LaunchedAppTest.
 * GameAnalytics writes each event as "<kind> <event> custom01=<dimension>", plus "
 * build=<version>" when app version detection is on, so the tests match on prefixes and suffixes.
 * The server-side remote configs and A/B variant id are static fields of GameAnalytics, so
 * clearServer resets them after every test.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.gameanalytics.sdk.GameAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AnalyticsTest extends LaunchedAppTest {
    /**
     * Debug mode plus the APP_EVENTS logging behavior makes the Facebook SDK write each app event
     * to the log, where the assertions look for "FacebookSDK.AppEvents" entries.
     */
    @Before
    public void logFacebookAppEvents() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    /**
     * These static fields outlive a single test; without the reset, the values put by the
     * remote-config test would still be served in later tests.
     */
    @After
    public void clearServer() {
        GameAnalytics.serverRemoteConfigs.clear();
        GameAnalytics.serverABTestingVariantId = "";
    }

    static List<String> gameAnalytics() {
        return logged("GameAnalytics");
    }

    @Test
    public void customEventWithParametersReachesEveryAnalytics() {
        // AppsFlyer only writes its sendTrackingWithEvent line when debug logging is on, and the
        // polling loop below waits for that line.
        AppsFlyerLib.getInstance().setDebugLog(true);

        // The parameter string alternates keys and values, so "world,2,mode,hard" is expected to
        // arrive at Facebook as world=2 and mode=hard.
        UBridge.AnalyticsCustom("level_end", "world,2,mode,hard");

        // The " build=1.1.8" suffix appears only when the activity turned on app version
        // detection, which fills build from the package's versionName.
        assertTrue(gameAnalytics().stream().anyMatch(e -> e.startsWith("design level_end ") && e.endsWith(" build=1.1.8")));
        assertTrue(logged("FacebookSDK.AppEvents").stream().anyMatch(e -> e.contains("\"_eventName\":\"level_end\"")
                && e.contains("\"mode\":\"hard\"") && e.contains("\"world\":\"2\"")));
        // The AppsFlyer line may show up only after this call returns, so the test polls for up to
        // 10 s of uptime, yielding between checks, and fails once the deadline passes.
        long deadline = SystemClock.uptimeMillis() + 10_000;
        while (logged("AppsFlyer_6.13.0").stream().noneMatch(e -> e.endsWith("sendTrackingWithEvent: level_end"))) {
            assertTrue("AppsFlyer got no level_end", SystemClock.uptimeMillis() < deadline);
            Thread.yield();
        }
    }

    @Test
    public void singleEmptyAndOddParameterListsAreHandled() {
        // A single parameter is expected to reach Facebook under the key "value", as checked
        // below.
        UBridge.AnalyticsCustomSingleParam("shop_open", "coins");
        UBridge.AnalyticsCustom("tutorial_done", "");
        // "world" is a key with no value; the test expects no GameAnalytics design event for this
        // odd-length list, while the empty list above still sends one.
        UBridge.AnalyticsCustom("world_pick", "world");

        assertTrue(gameAnalytics().stream().anyMatch(e -> e.startsWith("design shop_open ")));
        assertTrue(logged("FacebookSDK.AppEvents").stream().anyMatch(e -> e.contains("\"_eventName\":\"shop_open\"")
                && e.contains("\"value\":\"coins\"")));
        assertTrue(gameAnalytics().stream().anyMatch(e -> e.startsWith("design tutorial_done ")));
        assertFalse(gameAnalytics().stream().anyMatch(e -> e.startsWith("design world_pick ")));
    }

    @Test
    public void levelProgressionReachesGameAnalytics() {
        // Start carries no score, while Finish's int 120 prints as "score=120.0" because the score
        // is a double; Fail is expected with score 0.0.
        UBridge.UmengLevelStart("3");
        UBridge.UmengLevelFinish("3", 120);
        UBridge.UmengLevelFail("3");

        List<String> events = gameAnalytics();
        assertTrue(events.stream().anyMatch(e -> e.startsWith("progression Start:3 custom01=")));
        assertTrue(events.stream().anyMatch(e -> e.startsWith("progression Complete:3 score=120.0 ")));
        assertTrue(events.stream().anyMatch(e -> e.startsWith("progression Fail:3 score=0.0 ")));
    }

    @Test
    public void remoteValueArrivesOnceConfigsAreReadyAndTheVariantBecomesDimension01() {
        // The configs are set before a fresh AppActivity is created, so its GameAnalytics
        // initialization serves them.
        GameAnalytics.serverRemoteConfigs.put("difficulty", "hard");
        GameAnalytics.serverABTestingVariantId = "2";
        Robolectric.buildActivity(AppActivity.class).create();

        // Initialization only sets the ready flag in a runnable posted to the main looper, so the
        // value is "" until idle() runs it.
        assertEquals("", UBridge.GetRemoteValueString("difficulty"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hard", UBridge.GetRemoteValueString("difficulty"));
        // A key with no config is expected to give "".
        assertEquals("", UBridge.GetRemoteValueString("speed"));

        // setCustomDimension01 accepts only values among the configured available dimensions, so
        // custom01=2 shows that the activity applied the variant "2" and that "2" is among those
        // values.
        UBridge.UmengLevelStart("4");
        assertTrue(gameAnalytics().stream().anyMatch(e -> e.startsWith("progression Start:4 custom01=2 ")));
    }
}
