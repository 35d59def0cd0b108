/*
 * Inflates a layout and, on load, publishes one of its child views into the shared data center
 * under "data_fans_club_anim_view". Other widgets can then reach the animation view without owning
 * the layout. The init, unload and change callbacks do nothing.
 */
package com.bytedance.android.livesdk.fansclub;

import android.view.View;

import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FansClubAnimationWidget extends LiveRecyclableWidget implements Observer2 {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public int getLayoutId() {
        return 2131693387;
    }

    @Override
    public void onInit(Object[] objects) {

    }

    @Override
    public void onLoad(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 27395).isSupported) {
            return;
        }
        // Share the animation view with other widgets through the data center
        View view = this.containerView.findViewById(2131170157);
        this.dataCenter.put("data_fans_club_anim_view", view);
    }

    @Override
    public void onUnload() {
    }


    @Override
    public final void onChanged2(Object kv) {
    }
}
