/*
 * Handles a tap on the sales rank product entrance. It records a click event, then sends a
 * logged-out user to a login prompt and stops. A logged-in user gets the goods dialog when the
 * toolbar shows the commerce button, or a toast otherwise. Both logged-in outcomes end by posting
 * a dismiss command into the rank dialog's data center.
 */
package com.bytedance.android.livesdk.rank.view;

import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.messaging.DialogVisibilityChecker;
import com.bytedance.android.livesdk.chatroom.messaging.FollowGuideManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.rank.model.SaleRankEntrance;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProductEntranceClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankDialog dialog;

    ProductEntranceClickListener(RankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37499).isSupported) {
            return;
        }
        RankDialog dialog = this.dialog;
        // Like the listener's own proxy, the rank dialog's proxy entry can take over the whole
        // click, including the event log.
        if (!PatchProxy.proxy(new Object[]{view}, dialog, RankDialog.changeQuickRedirect, false, 37521).isSupported) {
            EventTracker.getInstance().sendLog("livesdk_sale_rank_product_entrance_click", new ReportBuilder(), Room.class);
            // not logged in: ask for login first
            if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
                // The login result only goes to a plain BaseObserver and the method then returns,
                // so a successful login does not go on to open the goods dialog.
                ServiceManager.getService(UserHostService.class).user()
                        .login(dialog.getContext(),
                                LoginDialogBuilder.builder().setMsg(ResourceUtils.getString(2131570235)).setSource("live").setFromType(0).build())
                        .subscribe(new BaseObserver());
                return;
            }
            if (ToolbarManager.getCompositeToolbar().isButtonVisible(ToolbarButton.COMMERCE)) {
                CategoriesService service = ServiceManager.getService(CategoriesService.class);
                // A missing categories service leaves the click with no dialog and no toast,
                // though the dismiss command below is still posted.
                if (service != null) {
                    // The new goods dialog is wrapped in a visibility checker, which is handed to
                    // the follow guide manager as a barrier under the goods list key.
                    DialogVisibilityChecker checker = new DialogVisibilityChecker(service.createGoodsDialog(dialog.getContext(),
                            new SaleRankEntrance()));
                    FollowGuideManager.INSTANCE.setFollowGuideBarrier("EC_GOOD_LIST_DIALOG", checker);
                }
            } else {
                ToastUtils.show(ResourceUtils.getString(2131570324));
            }
            dialog.dataCenter.put("cmd_dismiss_dialog_end", new Object());
        }
    }
}
