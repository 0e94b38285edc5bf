// Replacement for GameAnalytics' SDK (com.gameanalytics.sdk), which no registry serves: a small working
// version of the calls that AppActivity makes. Each event it would send to GameAnalytics is written to the
// log under the tag "GameAnalytics". The server's part is held in memory: the remote configs and the A/B
// variant id below are empty, as for a game with none set up, and only a test fills them.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameAnalytics {
    static final String TAG = "GameAnalytics";

    /** The server's part: remote configs and the A/B testing variant id of this user. */
    public static final Map<String, String> serverRemoteConfigs = new HashMap<>();
    public static String serverABTestingVariantId = "";

    static boolean autoDetectAppVersion;
    static List<String> availableCustomDimensions01 = new ArrayList<>();
    static String customDimension01 = "";
    static String build = "";
    static boolean initialized;
    static boolean remoteConfigsReady;
    static final List<IRemoteConfigsListener> remoteConfigsListeners = new ArrayList<>();

    public static void configureAutoDetectAppVersion(boolean flag) {
        autoDetectAppVersion = flag;
    }

    public static void configureAvailableCustomDimensions01(String... customDimensions) {
        availableCustomDimensions01 = Arrays.asList(customDimensions);
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        if (gameKey == null || gameKey.isEmpty() || secretKey == null || secretKey.isEmpty()) {
            Log.w(TAG, "initialize: game key and secret key are required, GameAnalytics is not started");
            return;
        }
        if (autoDetectAppVersion) {
            try {
                build = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (Exception e) {
                Log.w(TAG, "initialize: no app version " + e);
            }
        }
        initialized = true;
        remoteConfigsReady = false;
        // Unlike the real SDK, which waits for the server's answer, configs here become ready
        // after one pass of the main looper, with no network call.
        new Handler(Looper.getMainLooper()).post(() -> {
            remoteConfigsReady = true;
            for (IRemoteConfigsListener listener : remoteConfigsListeners) {
                listener.onRemoteConfigsUpdated();
            }
        });
    }

    public static void addRemoteConfigsListener(IRemoteConfigsListener listener) {
        remoteConfigsListeners.add(listener);
    }

    public static void addDesignEvent(String eventId) {
        send("design " + eventId);
    }

    public static void addProgressionEvent(GAProgressionStatus progressionStatus, String progression01) {
        send("progression " + progressionStatus + ":" + progression01);
    }

    public static void addProgressionEvent(GAProgressionStatus progressionStatus, String progression01, double score) {
        send("progression " + progressionStatus + ":" + progression01 + " score=" + score);
    }

    public static void setCustomDimension01(String dimension) {
        if (availableCustomDimensions01.contains(dimension)) {
            customDimension01 = dimension;
        } else {
            Log.w(TAG, "setCustomDimension01: '" + dimension + "' is not among the available values");
        }
    }

    public static String getABTestingVariantId() {
        return serverABTestingVariantId;
    }

    public static boolean isRemoteConfigsReady() {
        return remoteConfigsReady;
    }

    public static String getRemoteConfigsValueAsString(String key, String defaultValue) {
        String value = serverRemoteConfigs.get(key);
        return value != null ? value : defaultValue;
    }

    static void send(String event) {
        if (!initialized) {
            Log.w(TAG, "not initialized, event dropped: " + event);
            return;
        }
        Log.i(TAG, event + " custom01=" + customDimension01 + (autoDetectAppVersion ? " build=" + build : ""));
    }
}
