/*
 * Checks two bridge methods called through a page's bridge. "showDialog" opens a dialog with the
 * page's title and answers with the button that was clicked. "localData" stores a key/value pair
 * in the "webcast_jsb_local_data" SharedPreferences file. The call helper sends each call with a
 * fresh BridgeContext and appends every answer, result or error, to answers in arrival order.
 * HostViewers supplies the host services.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A page's own dialog and its local data, through the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class PageDialogMethodsTest {
    @Rule
    public final HostViewers host = new HostViewers();

    /**
     * JUnit builds a new instance for each test, so answers starts empty every time.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Both callback paths append to the same list, so a failure shows up as a Throwable entry
     * instead of being thrown.
     */
    private void call(WebViewHolder page, Activity activity, String name, JSONObject params) throws Exception {
        page.getJsBridge().bridge().call(name, params, new BridgeContext(activity, "https://host.test/p", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { answers.add(result); }
                    public void onFailure(Throwable error) { answers.add(error); }
                });
    }

    @Test
    public void aPageShowsItsDialogAndLearnsTheButtonClicked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHolder page = new BrowserServiceImpl().createWebViewRecord(activity, null);

        call(page, activity, "showDialog", new JSONObject().put("title", "Leave the room?").put("confirmText", "Leave"));
        // getLatestDialog returns the dialog just opened by the call. Its views are found by the
        // SDK's alert layout ids.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.alert_title);
        // Clicking the positive button sends the answer. Idling then delivers any work it posted
        // before the checks run.
        dialog.findViewById(R.id.alert_positive_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Leave the room?", title.getText().toString());
        // Exactly one answer is expected: opening the dialog does not answer, and the click
        // answers once.
        assertEquals(1, answers.size());
        // The positive button reports "confirm". The confirmText "Leave" is passed, but only the
        // title is asserted.
        assertEquals("confirm", ((ShowDialogMethod.DialogResult) answers.get(0)).getClicked());
    }

    @Test
    public void aPageKeepsItsLocalData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewHolder page = new BrowserServiceImpl().createWebViewRecord(activity, null);

        call(page, activity, "localData", new JSONObject().put("key", "draft").put("data", "hello"));

        // One answer that is not a Throwable means the write succeeded.
        assertTrue(answers.size() == 1 && !(answers.get(0) instanceof Throwable));
        // The value is read back from the preferences under the page's key, "draft".
        assertEquals("hello", RuntimeEnvironment.getApplication()
                .getSharedPreferences("webcast_jsb_local_data", Context.MODE_PRIVATE).getString("draft", null));
    }
}
