/*
 * Reports the timing and display of the challenge hashtag picker opened by ChallengeListener, and
 * writes the chosen hashtag back into that listener's DataCenter. ChallengeListener.onClick
 * creates one instance each time it opens the picker and passes in the click time. The picker then
 * calls onShow, onDismiss and onSelect. An id taken from ActiveIdRegistry at construction is
 * registered in onShow and unregistered in onDismiss.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;
import com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback;
import com.bytedance.android.livesdk.ActiveIdRegistry;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdkapi.depend.model.live.HashTagUseInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ChallengeCallback implements SelectHashTagCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken once from ActiveIdRegistry.nextId in the constructor; the same value goes to both
     * registerId and unregisterId, so a show and its dismiss refer to the same entry.
     */
    private int activeId;
    final ChallengeListener outer;
    /**
     * Click time in milliseconds, captured by ChallengeListener.onClick before the picker is
     * requested.
     */
    final long startTime;

    ChallengeCallback(ChallengeListener challengeListener, long startTime) {
        this.outer = challengeListener;
        this.startTime = startTime;
        this.activeId = ActiveIdRegistry.nextId();
    }

    @Override // com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback
    public final void onShow() {
        // Each method first asks PatchProxy with its own number; when the result isSupported, the
        // whole body is skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25777).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("is_live", "1");
            hashMap.put("scene", "challenge");
            hashMap.put("live_type", LiveRoomUtils.instance.getRoomTypeName(this.outer.liveMode));
            // Elapsed milliseconds from click to display; for example, a click at 1000 and a show
            // at 1350 log "350".
            hashMap.put("duration", String.valueOf(System.currentTimeMillis() - this.startTime));
            EventTracker.getInstance().sendLog("livesdk_performance_anchor_bhv_monitor", hashMap, new Object[0]);
            // Reuses the listener's params, which ChallengeListener.bindView fills with anchor_id
            // and entrance_type.
            EventTracker.getInstance().sendLog("livesdk_challenge_list_show", this.outer.params, new Object[0]);
            ActiveIdRegistry.registerId(this.activeId);
        }
    }

    @Override // com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback
    public final void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25776).isSupported) {
            ActiveIdRegistry.unregisterId(this.activeId);
        }
    }

    @Override // com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback
    public final void onSelect(MessageInfo messageInfo) {
        if (!PatchProxy.proxy(new Object[]{messageInfo}, this, changeQuickRedirect, false, 25775).isSupported) {
            ChallengeListener challengeListener = this.outer;
            // A second check uses ChallengeListener's redirect and number, so this update can be
            // replaced as a listener method; it is skipped while dataCenter is null, that is,
            // before bindView.
            if (!PatchProxy.proxy(new Object[]{messageInfo}, challengeListener, ChallengeListener.changeQuickRedirect, false, 25781).isSupported && challengeListener.dataCenter != null) {
                // ChallengeListener.onClick reads this key back, so the next opening preselects
                // this choice.
                challengeListener.dataCenter.put("cmd_update_live_challenge", messageInfo);
                // Reads the stored use info, or a fresh HashTagUseInfo if none is stored, changes
                // only the text, and puts it back so its other fields are kept.
                HashTagUseInfo useInfo = challengeListener.dataCenter.get("data_hash_tag_use_info", new HashTagUseInfo());
                useInfo.setHashTagText(messageInfo.text);
                challengeListener.dataCenter.put("data_hash_tag_use_info", useInfo);
            }
        }
    }
}
