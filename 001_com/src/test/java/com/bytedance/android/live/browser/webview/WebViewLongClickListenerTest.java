package com.bytedance.android.live.browser.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.HostViewers;
import com.bytedance.android.live.uikit.dialog.AlertDialog2;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.bytedance.common.utility.DigestUtils;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A long press on a page's image offers to save it; saved, the image lands in the album. */
@RunWith(RobolectricTestRunner.class)
public class WebViewLongClickListenerTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();
    @Rule
    public final HostViewers host = new HostViewers();

    @Test
    public void aLongPressOnAPagesImageSavesItToTheAlbum() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView page = new BrowserServiceImpl().createWebViewRecord(activity, null).getWebView2();
        // a file that the local server serves stands for the page's picture
        String image = localserver.OpenPlatformServer.start().getBaseUrl() + "/ktv/lyrics/1.lrc";
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));

        // the web view's own long press goes to its engine, which is not here: its listener is asked as the view asks it
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        shadowOf(Looper.getMainLooper()).idle();
        // the SDK's dialog lays its items out in a list view of its own, set as the dialog's view
        AlertDialog2 menu = (AlertDialog2) ShadowDialog.getLatestDialog();
        ListView items = (ListView) shadowOf(menu).getView();
        assertEquals(1, items.getAdapter().getCount());
        items.performItemClick(items, 0, 0);

        File saved = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", DigestUtils.md5Hex(image) + ".png");
        OfficialLuckyBoxWidgetTest.waitFor(saved::isFile);
        OfficialLuckyBoxWidgetTest.waitFor(() -> "Saved to the album".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
    }
}
