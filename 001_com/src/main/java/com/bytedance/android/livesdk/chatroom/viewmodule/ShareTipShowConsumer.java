package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Runs when the share tip is due. It marks the tip as shown, pops it up over the anchor view, and
 * schedules its dismissal.
 */
public final class ShareTipShowConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveShareWidget.TipController tipController;
    private final View anchorView;

    ShareTipShowConsumer(LiveShareWidget.TipController tipController, View view) {
        this.tipController = tipController;
        this.anchorView = view;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23921).isSupported) {
            return;
        }
        LiveShareWidget.TipController controller = this.tipController;
        View anchor = this.anchorView;
        Long tick = (Long) obj;
        // A second hook guards the controller's own body, which runs inline here. A patch on
        // either method skips it.
        if (!PatchProxy.proxy(new Object[]{anchor, tick}, controller, LiveShareWidget.TipController.changeQuickRedirect, false, 23927).isSupported) {
            // The flag is cleared before the popup is built, so the tip counts as shown even if
            // building or showing it throws.
            LivePluginProperties.SHOW_SHARE_TIP.setValue(Boolean.FALSE);
            controller.popup = Popup.create(controller.this$0.getContext())
                    .setContentView(2131693760).setHeight(ResourceUtils.dp2Px(38.0F)).setFocusAndOutsideEnable(true).setOnViewListener(new ShareTipViewListener(controller, anchor))
                    .apply();
            // After showing, a timer is added to the widget's CompositeDisposable, so disposing
            // that composite also cancels the auto-dismiss. Both the tick (ShareTipDismissConsumer)
            // and an error (ShareTipErrorConsumer) dismiss the tip.
            controller.popup.showAtAnchorView(anchor, 1, 4, ResourceUtils.dp2Px(16.0F),
                    ResourceUtils.dp2Px(-4.0F));
            // Dismiss the tip automatically after three seconds
            controller.this$0.compositeDisposable.add(Observable.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShareTipDismissConsumer(controller), new ShareTipErrorConsumer(controller)));
        }
    }
}
