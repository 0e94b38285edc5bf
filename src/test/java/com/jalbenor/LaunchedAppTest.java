/*
 * Base class for the app tests: before each test it grants INTERNET, runs Facebook's init provider
 * so that the SDK is set up ahead of the activity, then creates, starts and resumes AppActivity
 * through setup(). Tests then read what each library and Unity received from Robolectric's log
 * through logged() and unityMessages().
 */
package com.jalbenor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the app as Android and Unity would: Facebook's init provider, then AppActivity as the launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {
    /**
     * The controller is kept so that a test can drive the activity's lifecycle further.
     */
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET is granted up front; the permission test relies on it never being requested.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** What Unity received through UnityPlayer.UnitySendMessage, one "gameObject.method(arg)" a message. */
    static List<String> unityMessages() {
        return logged("Unity");
    }

    static List<String> logged(String tag) {
        // Gives only the message text of each entry for the tag, in logged order, and an empty
        // list if nothing was logged under it.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
