/*
 * Handles a successful live-entry response in an RxJava pipeline. It copies the response's
 * showEntry and schemaUrl into a new DouPlusEntry and passes that to the wrapped Observer2.
 */
package com.ss.android.ugc.aweme.live.hostbusiness;

import com.bytedance.android.live.base.model.douplus.DouPlusEntry;
import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.live.model.AudioRecordOptimizer;

import io.reactivex.functions.Consumer;

public final class BattleSettingInRoom implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final Observer2 callback;

    BattleSettingInRoom(Observer2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // A Robust hot patch may take over the call; if so, the body is skipped.
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 131465).isSupported) {
            return;
        }
        Observer2 callback = this.callback;
        AudioRecordOptimizer response = (AudioRecordOptimizer) o;
        // A second, static patch point guards the body, keyed on another class's redirect field.
        if (!PatchProxy.proxy(new Object[]{callback, response},
                null, AnimatedToolbarItemContract.patchRedirect,
                true, 131480).isSupported) {
            if (callback != null) {
                DouPlusEntry torchOrder = new DouPlusEntry(response.showEntry, response.schemaUrl);
                callback.onChanged2(torchOrder);
            }
        }
    }
}
