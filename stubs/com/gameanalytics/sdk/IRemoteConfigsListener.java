// Replacement for GameAnalytics' SDK (com.gameanalytics.sdk), which no registry serves: see GameAnalytics.java.
package com.gameanalytics.sdk;

public interface IRemoteConfigsListener {
    void onRemoteConfigsUpdated();
}
