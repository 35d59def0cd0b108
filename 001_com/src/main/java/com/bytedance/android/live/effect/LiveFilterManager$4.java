/*
 * Listener tied to one FilterModel that sets its new flag from a tag check: a() clears the flag
 * and b() sets it. LiveFilterManager$1 also calls a() directly when no check can be made, leaving
 * the model not new.
 */
package com.bytedance.android.live.effect;

import com.bytedance.android.live.effect.model.FilterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.listener.p;

public final class LiveFilterManager$4 implements p {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FilterModel model;
    final LiveFilterManager manager;

    LiveFilterManager$4(LiveFilterManager liveFilterManager, FilterModel filterModel) {
        this.manager = liveFilterManager;
        this.model = filterModel;
    }

    @Override
    public final void a() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8756).isSupported) {
            this.model.setNew(false);
        }
    }

    public final void b() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8755).isSupported) {
            this.model.setNew(true);
        }
    }
}
