// Stand-in for Unity's engine class com.unity3d.player.UnityPlayer, which no registry serves.
// It keeps the running activity and writes each message meant for the game's C# scripts to the log,
// under the tag "Unity", where tests and the start command read what Unity would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
