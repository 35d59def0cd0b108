/*
 * Builds LuckyBoxDialog from one banner and checks what its first box shows, then checks that the
 * confirm button runs the send callback. A host context and a HostPlatformService lambda are
 * registered first. The lambda answers true only for SEND_DELAY_RED_ENVELOPE, and the dialog shows
 * that by starting with its delay switch checked. The after method registers null for both
 * services.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostPlatformService;
import com.bytedance.android.livehostapi.platform.preference.PreferenceKey;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.BannerList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxDialogTest {
    @After
    public void noHost() {
        ServiceManager.registerService(HostPlatformService.class, null);
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
    }

    @Test
    public void showsTheFirstBoxWithItsAmountsAndTheHostsDelayChoiceAndSends() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(activity.getApplication()));
        // the host's stored choice: boxes that open later
        ServiceManager.registerService(HostPlatformService.class,
                (HostPlatformService) () -> key -> key == PreferenceKey.SEND_DELAY_RED_ENVELOPE);
        BannerList box = new BannerList();
        box.name = "Lucky box";
        box.text = new BannerList.BoxText();
        box.text.title = "Diamond box";
        box.text.description = "For the first viewers";
        // Two amounts give the send list two adapter rows, and the first, index 0, starts
        // selected.
        box.sendItems = Arrays.asList(100L, 500L);
        // 180 remaining seconds appear as "03:00" in the delay switch's text.
        box.remainingSeconds = 180;
        boolean[] sent = new boolean[1];
        // The first listener flags the send; the second does nothing.
        LuckyBoxDialog dialog = new LuckyBoxDialog(activity, Collections.singletonList(box), v -> sent[0] = true, v -> { });
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("Diamond box", ((TextView) dialog.findViewById(R.id.lucky_box_send_title)).getText().toString());
        assertEquals("Lucky box", ((TextView) dialog.findViewById(R.id.lucky_box_send_name)).getText().toString());
        CheckBox delay = dialog.findViewById(R.id.lucky_box_delay_switch);
        assertTrue(delay.isChecked());
        // The expected text comes from the same string resource filled with "03:00", so the check
        // holds whatever the resource's wording is.
        assertEquals(activity.getString(R.string.ttlive_lucky_box_delay, "03:00"), delay.getText().toString());
        RecyclerView amounts = dialog.findViewById(R.id.lucky_box_send_list);
        LuckyBoxSendAdapter adapter = (LuckyBoxSendAdapter) amounts.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.selectedIndex);
        // The confirm view must be visible, and its click must call the send listener
        // synchronously.
        View send = dialog.findViewById(R.id.lucky_box_send_confirm);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        assertTrue(sent[0]);
    }
}
