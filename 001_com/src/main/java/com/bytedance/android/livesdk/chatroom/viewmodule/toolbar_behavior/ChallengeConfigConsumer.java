/*
 * Each time its Rx source emits, this consumer re-reads the live challenge setting and passes its
 * challenge entry to the owning toolbar-more behavior's updateChallengeEntry, with false as the
 * second argument. The emitted value is cast to Long but used only in the patch check.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ChallengeConfigConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ChallengeConfigConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object obj) {
        // If a registered hot patch claims this call, the patch runs in its place and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25410).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        Long l = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{l}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25487).isSupported) {
            absToolbarMoreBehavior.updateChallengeEntry(LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue().challengeEntry, false);
        }
    }
}
