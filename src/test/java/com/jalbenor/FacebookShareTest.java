/*
 * Drives the bridge's Facebook share calls, catches the share dialog that the Facebook SDK starts
 * from the activity, and feeds a result back so that the activity reports the outcome to Unity.
 * The assertions expect callback_fbShareResult to receive 1 for success, 3 for cancel and 2 for an
 * error. Tests that log a user in set the SDK's static current access token, which logOut clears
 * after each test.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class FacebookShareTest extends LaunchedAppTest {
    @After
    public void logOut() {
        // The current access token is static SDK state; clearing it keeps one test's logged-in
        // user out of the next.
        AccessToken.setCurrentAccessToken(null);
    }

    /** The share dialog that Facebook's SDK started, with the arguments it hands Facebook. */
    Intent startedShare() {
        // peek leaves the started intent in Robolectric's queue; the check makes sure it is
        // Facebook's dialog activity and not some other start.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Bundle shareParams(Intent share) {
        // The share's own fields sit in a "params" bundle nested inside the protocol method
        // arguments.
        return share.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle("params");
    }

    /** Feeds Facebook's answer back through AppActivity.onActivityResult with the SDK's request code. */
    void answer(Intent share, int resultCode, Bundle results, FacebookException error) {
        // createProtocolResultIntent packs the results or the error into a reply intent, so the
        // SDK's callback sees them as it would from a real reply.
        shadowOf(activity).receiveResult(share, resultCode,
                NativeProtocol.createProtocolResultIntent(share, results, error));
    }

    @Test
    public void linkShareOffersTheStorePageAndReportsSuccess() {
        UBridge.FBShareText("Beat level 3!", "#GiantWanted");

        Intent share = startedShare();
        Bundle params = shareParams(share);
        // The shared link is expected to be the store page from the app_rate_url string resource.
        assertEquals(activity.getString(R.string.app_rate_url), params.getString("link"));
        assertEquals("Beat level 3!", params.getString("quote"));
        assertEquals("#GiantWanted", params.getString("hashtag"));

        // RESULT_OK with an empty results bundle and no error is expected to count as success,
        // reported as 1.
        answer(share, Activity.RESULT_OK, new Bundle(), null);
        assertTrue(unityMessages().contains("__mtapplication__.callback_fbShareResult(1)"));
    }

    @Test
    public void photoShareOfALoggedInUserSendsTheImageWithTheCaptionAsHashtagAndReportsCancel() throws Exception {
        // A token carrying the app's own Facebook app id makes the user count as logged in for the
        // photo share.
        AccessToken.setCurrentAccessToken(new AccessToken("token", activity.getString(R.string.facebook_app_id),
                "user", null, null, null, null, null, null, null));
        File image = new File(activity.getFilesDir(), "screenshot.png");
        // Three bytes are enough to make the path point to an existing file.
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        UBridge.FBShareImage(image.getPath(), "#GiantWanted");

        Intent share = startedShare();
        Bundle params = shareParams(share);
        assertEquals("#GiantWanted", params.getString("hashtag"));
        assertEquals(Uri.fromFile(image).toString(), params.getStringArray("media")[0]);

        // A cancel exception as the error is expected to be reported as 3.
        answer(share, Activity.RESULT_CANCELED, null, new FacebookOperationCanceledException());
        assertTrue(unityMessages().contains("__mtapplication__.callback_fbShareResult(3)"));
    }

    @Test
    public void photoShareThatFacebookCannotShowReportsAnError() throws Exception {
        File image = new File(activity.getFilesDir(), "screenshot.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        UBridge.FBShareImage(image.getPath(), "#GiantWanted");

        Intent share = startedShare();
        // With no user logged in, the started intent is read for its error_description, and that
        // text is returned as a FacebookException, which is expected to be reported as 2.
        FacebookException error = new FacebookException(share
                .getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getString("error_description"));
        answer(share, Activity.RESULT_CANCELED, null, error);
        assertTrue(unityMessages().contains("__mtapplication__.callback_fbShareResult(2)"));
    }
}
