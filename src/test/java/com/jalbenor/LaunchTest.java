/*
 * Launching alone is expected to set the channel to "android_googleplay" and to tell Unity, with
 * an empty argument, that no ad is showing.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends LaunchedAppTest {
    @Test
    public void launchStartsTheBridgeAndTellsUnityNoAdIsShowing() {
        assertEquals("android_googleplay", UBridge.GetChannel());
        assertTrue(unityMessages().contains("__mtapplication__.callback_didHideAdWithTag()"));
    }
}
