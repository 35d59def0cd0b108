/*
 * Drives the uploadPhoto bridge call from start to finish under Robolectric. A web dialog is built
 * and shown so its page has a bridge. The call starts a content-picking activity, and the test
 * answers that pick with a content uri backed by fixed bytes. It then checks the upload the local
 * server received and the url handed back to the page. The main looper is idled after each step so
 * the work that step queued runs before the next step is checked.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.browser.webview.fragment.TTLiveBrowserFragment;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment;
import com.bytedance.android.live.misc.LiveService$$livehybridimpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;
import com.google.gson.Gson;

import localserver.OpenPlatformServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A page has the user pick a picture ("uploadPhoto"): the picture goes to the live server, and the page gets its uri and a url to show it. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoMethodTest {
    @Rule
    public final HostViewers host = new HostViewers();
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @Test
    public void thePickedPictureIsUploadedAndThePageGetsItsUri() throws Exception {
        // Registers the live hybrid services so the BrowserService lookup below returns an
        // implementation.
        LiveService$$livehybridimpl.registerService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // build() only builds the dialog; it has no page until it is shown and the looper has run.
        BaseWebDialogFragment dialog = ServiceManager.getService(BrowserService.class).buildWebDialog("https://host.test/live/help").build();
        dialog.show(activity.getSupportFragmentManager(), "web_dialog");
        ShadowLooper.idleMainLooper();
        // Both casts hold only for a WebDialogFragment whose hybrid fragment is a
        // TTLiveBrowserFragment; any other kind would throw ClassCastException here.
        TTLiveBrowserFragment page = (TTLiveBrowserFragment) ((WebDialogFragment) dialog).hybridFragment;
        List<Object> answers = new ArrayList<>();

        // The call goes through the page's own bridge, so the method is looked up the way the page
        // would look it up; the BridgeContext's event sink drops every event.
        page.getWebView().getJsBridge().bridge().call("uploadPhoto", new JSONObject(),
                new BridgeContext(activity, "https://host.test/live/help", (e, d) -> { }), new AbstractJsMethod.Callback() {
                    // Results and failures share one list, so a failed upload would leave a
                    // Throwable at index 0 and the JSON read below would break.
                    public void onResult(Object result) { answers.add(result); }
                    public void onFailure(Throwable error) { answers.add(error); }
                });
        ShadowLooper.idleMainLooper();
        // The intent of this pick request must be passed back to receiveResult so the result is
        // matched to this request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://host.test/pictures/1");
        byte[] picture = "a picked picture".getBytes(StandardCharsets.UTF_8);
        // The shadow content resolver serves these bytes when the picked uri is opened, so the
        // upload's content is known in advance.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // RESULT_OK, with the uri as the result intent's data, stands for the user choosing that
        // picture.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();

        // The callback's result can be any object, so it is turned into JSON with Gson before its
        // uri and url fields are read.
        JSONObject answer = new JSONObject(new Gson().toJson(answers.get(0)));
        // The local server's image-upload record is looked up by the uri the page received.
        String uploaded = new String(OpenPlatformServer.start().imageUploads.uploaded(answer.getString("uri")), StandardCharsets.UTF_8);
        // The upload body must contain the picture bytes in a form part named data; the body is
        // used as the failure message.
        assertTrue(uploaded, uploaded.contains("a picked picture") && uploaded.contains("name=\"data\""));
        // The url for showing the picture must be a local file url.
        assertTrue(answer.getString("url"), answer.getString("url").startsWith("file:/"));
    }
}
