/*
 * A lazily created, process-wide LiveRoomHandler that rebroadcasts key events on LiveEventBus and
 * decides whether the room consumes them. bindDataCenter supplies the DataCenter that holds the
 * orientation flag, and until one is bound the room counts as portrait. A key event is reported as
 * handled only when the landscape brightness and volume gesture setting is on and the room is not
 * portrait. The DataCenter sits in a static field, so the last one bound applies to every caller.
 */
package com.bytedance.android.livesdk.liveroom;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModel;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.event.LiveKeyEvent;
import com.bytedance.android.livesdk.eventbus.LiveEventBus;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomHandler;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveKeyEventHandler implements LiveRoomHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LiveKeyEventHandler instance;
    private static DataCenter dataCenter;

    public static LiveRoomHandler getInstance() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect2, true, 36787);
        if (result.isSupported) {
            return (LiveRoomHandler) result.result;
        } else if (instance == null) {
            synchronized (LiveKeyEventHandler.class) {
                if (instance == null) {
                    instance = new LiveKeyEventHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public final void bindDataCenter(ViewModel viewModel) {
        DataCenter dataCenter2;
        // Any argument that is not a DataCenter, null included, leaves the previously bound
        // DataCenter in place.
        if ((viewModel instanceof DataCenter) && (dataCenter2 = (DataCenter) viewModel) != null) {
            dataCenter = dataCenter2;
        }
    }

    @Override
    public final boolean onKeyEvent(int action, int keyCode, KeyEvent keyEvent) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        // The first argument is not forwarded; 0 is passed in its place
        PatchProxyResult result = PatchProxy.proxy(new Object[]{0, keyCode, keyEvent}, this, patchRedirect2, false, 36788);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        LiveEventBus.getInstance().post(new LiveKeyEvent(0, keyCode, keyEvent));
        boolean booleanValue = LiveSettingKeys.LIVE_LANDSCAPE_GESTURE_BRIGHTNESS_VOLUME_ENABLE.getValue().booleanValue();
        DataCenter dataCenter2 = dataCenter;
        // Example: with the setting on and data_is_portrait false this returns true; with no
        // DataCenter bound, or no stored flag, the TRUE default makes it false.
        return booleanValue && !(dataCenter2 != null ? dataCenter2.get("data_is_portrait", Boolean.TRUE).booleanValue() : true);
    }
}
