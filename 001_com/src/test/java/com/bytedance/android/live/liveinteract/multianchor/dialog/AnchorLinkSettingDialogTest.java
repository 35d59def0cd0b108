/*
 * Robolectric test of the anchor link settings dialog's multi-link switch. It starts an
 * OpenPlatformServer, clears ApiServiceProvider's cached instance through reflection, and points
 * hostConfig at a Retrofit on the server's base URL, so the dialog's requests reach that server.
 * The property starts true and the switch is clicked. The test polls until the stored value flips,
 * then checks that the server's setting and the property are both false.
 */
package com.bytedance.android.live.liveinteract.multianchor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

/** The anchor turns a switch of the anchor link settings: the server takes it, then it is stored. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLinkSettingDialogTest {
    @Test
    public void aSwitchTurnedOffIsSentAndStoredOnceTheServerTookIt() throws Exception {
        OpenPlatformServer server = OpenPlatformServer.start();
        // Clears the static provider so the next one is built from the hostConfig set below;
        // otherwise a provider left by another test could be reused.
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        // Set before the dialog is built, so the switch opens checked.
        LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.setValue(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(9300);

        AnchorLinkSettingDialog dialog = new AnchorLinkSettingDialog(room, activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        Switch multi = dialog.findViewById(R.id.switch_apply_multi_link_invitations);
        assertTrue(multi.isChecked());

        multi.performClick();
        // Polls up to 200 times, idling the main looper and sleeping 10 ms each round (about two
        // seconds), and stops as soon as the stored property reads false. The response comes in
        // asynchronously, so one idle is not enough.
        for (int i = 0; i < 200 && LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.getValue(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked after the property flipped, matching the order the dialog keeps: the server
        // takes the value, then it is stored.
        assertEquals(Boolean.FALSE, server.anchorRivals.setting(9300, "anchor_link_accept_multi_linkmic"));
        assertEquals(Boolean.FALSE, LivePluginProperties.ANCHOR_LINK_ACCEPT_MULTI_LINKMIC.getValue());
    }
}
