/*
 * Shows a one-time bubble popup over the toolbar's anchor view when an RxJava stream delivers a
 * Long, then logs that it was shown. It runs only while the float-window setting is on and the
 * behavior is active, and a persisted flag blocks every show after the first. Showing the bubble
 * also starts a five-second main-thread timer, bound to the activity and kept in the behavior's
 * composite disposable. Its ToolbarTimerConsumer then calls hidePopups, and a click on the bubble
 * calls hidePopups too.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposingSingle;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class MiniWindowBubbleConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MiniWindowBubbleConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25455).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        // The Long is only passed to the PatchProxy checks; its value plays no part in whether the
        // bubble shows.
        Long l = (Long) obj;
        ChangeQuickRedirect changeQuickRedirect = AbsToolbarMoreBehavior.patchRedirect;
        if (PatchProxy.proxy(new Object[]{l}, absToolbarMoreBehavior, changeQuickRedirect, false, 25484).isSupported) {
            return;
        }
        // All three must hold: this PatchProxy check is not supported, the
        // LIVE_BROADCAST_AUDIO_FLOAT_WINDOW setting is true, and the behavior's isActive flag is
        // set.
        if (!PatchProxy.proxy(new Object[0], absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25540).isSupported
                && LiveSettingKeys.LIVE_BROADCAST_AUDIO_FLOAT_WINDOW.getValue().booleanValue() && absToolbarMoreBehavior.isActive) {
            // The bubble is shown only once
            if (LivePluginProperties.MINI_WINDOW_BUBBLE_SHOWN.getValue().booleanValue()) {
                return;
            }
            // The flag is written before the popup is built, so the next Long returns at the check
            // above. The timer below casts the behavior's context to FragmentActivity, so any
            // other kind of context throws ClassCastException there.
            LivePluginProperties.MINI_WINDOW_BUBBLE_SHOWN.setValue(Boolean.TRUE);
            // Hide the bubble again after five seconds
            absToolbarMoreBehavior.compositeDisposable.add(((AutoDisposingSingle) Single.timer(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeHelper.bind((FragmentActivity) absToolbarMoreBehavior.context)))
                    .subscribe(new ToolbarTimerConsumer(absToolbarMoreBehavior)));
            // The view is inflated with a null parent, so its root gets no layout params from a
            // container. ToolbarMoreClickListener on the whole view calls hidePopups.
            View view = LayoutInflater.from(absToolbarMoreBehavior.context).inflate(2131693623, null);
            view.setOnClickListener(new ToolbarMoreClickListener(absToolbarMoreBehavior));
            // The new popup replaces whatever the behavior's miniWindowPopup field held before,
            // and touches outside it are allowed.
            absToolbarMoreBehavior.miniWindowPopup = Popup.create(absToolbarMoreBehavior.context)
                    .setContentView(view).setOutsideTouchable(true).build();
            // The offsets are 40 dp and -4 dp, converted to pixels by dp2px.
            absToolbarMoreBehavior.miniWindowPopup.showAtAnchor(absToolbarMoreBehavior.anchorView, 1, 1,
                    ResourceUtils.dp2px(40.0F), ResourceUtils.dp2px(-4.0F));
            // All log values are strings: room and owner ids as decimal text, the room type name
            // for the stream type, and room_layout "media" when isMediaRoom is true, otherwise
            // "normal".
            Map map = new HashMap<>();
            map.put("room_id", String.valueOf(absToolbarMoreBehavior.room.getId()));
            map.put("anchor_id", String.valueOf(absToolbarMoreBehavior.room.getOwnerUserId()));
            map.put("live_type", LiveRoomUtils.INSTANCE.getRoomTypeName(absToolbarMoreBehavior.room.getStreamType()));
            String roomLayout;
            if (absToolbarMoreBehavior.room.isMediaRoom()) {
                roomLayout = "media";
            } else {
                roomLayout = "normal";
            }
            map.put("room_layout", roomLayout);
            // The event is sent only on the path that shows the bubble, so it fires at most once
            // while the persisted flag stays true.
            EventTracker.getInstance().sendLog("livesdk_mini_window_live_bubble_show", map, new Object[0]);
        }
    }
}
