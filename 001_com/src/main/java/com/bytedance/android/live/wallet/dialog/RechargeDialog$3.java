/*
 * Product-selection handler for the recharge list. It throttles clicks to one per second and
 * checks that the hosting activity is alive. If the user is not logged in, it starts login and
 * reloads the list afterwards. Otherwise it builds an analytics map and pays by one of three
 * routes: the payment manager creates a pre-order over the wallet API, the presenter pays directly
 * when the wallet service's recharge type is 1, or else a checkout dialog is shown. It then logs a
 * click event and, except on the payment-manager route, slides the content.
 */
package com.bytedance.android.live.wallet.dialog;

import android.os.SystemClock;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.wallet.ErrorHandlingTransformer;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.live.wallet.mvp.presenter.RechargePresenter;
import com.bytedance.android.live.wallet.pay.WalletPaymentManager;
import com.bytedance.android.live.wallet.pay.WalletPaymentManager$5;
import com.bytedance.android.live.wallet.pay.WalletPaymentManager$6;
import com.bytedance.android.live.wallet.pay.WalletPaymentManager$7;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.LogParams;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.CustomDiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class RechargeDialog$3 implements ReChargeHalDialogListAdapter.OnProductSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    final RechargeDialog rechargeDialog;

    RechargeDialog$3(RechargeDialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
    }

    @Override
    public final void onProductSelected(DiamondProduct product) {
        if (!PatchProxy.proxy(new Object[]{product}, this, patchRedirect, false, 16145).isSupported) {
            // The uptime clock is monotonic, so changing the device time cannot defeat the
            // throttle.
            long now = SystemClock.uptimeMillis();
            // Ignore clicks within one second of the previous one
            if (now - this.rechargeDialog.lastOrderTime >= 1000L) {
                RechargeDialog dialog = this.rechargeDialog;
                dialog.lastOrderTime = now;
                if (!PatchProxy.proxy(new Object[]{product}, dialog, RechargeDialog.patchRedirect, false, 16191).isSupported) {
                    // With no activity, or one that is finishing, nothing is ordered and only the
                    // activity is logged.
                    if (dialog.activity != null && !dialog.activity.isFinishing()) {
                        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
                            LiveLogger.debug("RechargeDialog", "user not login");
                            ((AutoDisposeObservable) ServiceManager.getService(UserHostService.class).user()
                                    .login(dialog.activity,
                                    LoginDialogBuilder.create().setMessage(ResourceUtils.getString(2131571818)).setSource("live_detail").build())
                                    .as(AutoDispose.bind(dialog)))
                                    .subscribe(new RechargeDialog$10(dialog));
                            // No order follows login; the consumer only reloads the list, so the
                            // user picks a product again.
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        // money is the total diamonds received; for example, 60 plus 6 reward
                        // diamonds gives "66".
                        map.put("money", String.valueOf(product.diamondCount + product.rewardDiamondCount));
                        map.put("request_page", dialog.requestPage);
                        map.put("charge_reason", dialog.chargeReason);
                        // room_orientation is "1" in landscape and "0" in portrait.
                        map.put("room_orientation", String.valueOf(!((LiveDialogFragment) dialog).isPortrait ? 1 : 0));
                        // panelType 1 or 2 marks a first-recharge panel; any other value,
                        // including 0, counts as normal.
                        if (dialog.panelType != 1 && dialog.panelType != 2) {
                            map.put("panel_type", "normal");
                        } else {
                            map.put("panel_type", "first_recharge");
                        }
                        // Custom products carry their own price, so money_paid uses customPrice
                        // for them and price otherwise.
                        boolean isCustomized = product instanceof CustomDiamondProduct;
                        if (isCustomized) {
                            map.put("event_module", "customized");
                            map.put("money_paid", String.valueOf(((CustomDiamondProduct) product).customPrice));
                        } else {
                            map.put("event_module", "official");
                            map.put("money_paid", String.valueOf(product.price));
                        }
                        DataCenter dataCenter = dialog.dataCenter;
                        // customPrice stays 0 for official products; it is only sent with the
                        // pre-order request.
                        long customPrice = 0L;
                        Room room;
                        long roomId;
                        // roomId falls back to 0 when there is no data center or no room stored
                        // under "data_room".
                        if (dataCenter != null && (room = (Room) dialog.dataCenter.get("data_room")) != null) {
                            roomId = room.getId();
                        } else {
                            roomId = 0L;
                        }
                        // Route choice: payment manager first, then the wallet service's recharge
                        // type picks between presenter pay (type 1) and the checkout dialog (any
                        // other type).
                        if (dialog.usePaymentManager()) {
                            WalletPaymentManager paymentManager = dialog.paymentManager;
                            Long roomIdValue = new Long(roomId);
                            if (!PatchProxy.proxy(new Object[]{product, roomIdValue}, paymentManager, WalletPaymentManager.patchRedirect, false, 16682).isSupported && product != null) {
                                // Progress is shown only when both a view proxy and its view
                                // exist.
                                if (paymentManager.viewProxy != null && paymentManager.viewProxy.getView() != null) {
                                    paymentManager.viewProxy.getView().showProgress(2131570314);
                                }
                                // Clearing the disposables first disposes any earlier pre-order
                                // still in flight, so only the latest selection's result reaches
                                // the callbacks.
                                paymentManager.disposables.clear();
                                int source;
                                // Maps the request page to a source code: "my_profile" gives 1,
                                // "fire" gives 7, and any other page, including null, gives 0.
                                if ("my_profile".equals(paymentManager.requestPage)) {
                                    source = 1;
                                } else if ("fire".equals(paymentManager.requestPage)) {
                                    source = 7;
                                } else {
                                    source = 0;
                                }
                                if (isCustomized) {
                                    customPrice = ((CustomDiamondProduct) product).customPrice;
                                }
                                // The start time is passed with the product to both result
                                // callbacks.
                                long startTime = SystemClock.uptimeMillis();
                                // Requests a pre-order with the product id, a fixed 0, the source,
                                // currency "cny", the room id and the custom price. Errors pass
                                // through ErrorHandlingTransformer, after which
                                // WalletPaymentManager$5 receives a success and $6 receives a
                                // failure.
                                paymentManager.disposables.add(ApiServiceProvider.inst().getService(WalletApi.class)
                                        .createPreOrder(product.id, 0, source, "cny", roomId, customPrice)
                                        .compose(RxUtils.createSubject())
                                        .compose(new ErrorHandlingTransformer<>(paymentManager.activity, paymentManager.requestPage, new WalletPaymentManager$7(paymentManager)))
                                        .subscribe(new WalletPaymentManager$5(paymentManager, startTime, product), new WalletPaymentManager$6(paymentManager, startTime, product)));
                            }
                        } else if (ServiceManager.getService(IWalletService.class).getRechargeType() == 1) {
                            // cj_checkout records which route was taken, and it is only added on
                            // the presenter and checkout routes.
                            map.put("cj_checkout", "1");
                            RechargePresenter presenter = dialog.presenter;
                            boolean landscapeStyle;
                            // landscapeStyle is false only when orientationAware is set and the
                            // activity's configuration is not ORIENTATION_LANDSCAPE (2); in every
                            // other case it is true.
                            if (dialog.orientationAware && dialog.activity.getResources().getConfiguration().orientation != 2) {
                                landscapeStyle = false;
                            } else {
                                landscapeStyle = true;
                            }
                            presenter.pay(product, landscapeStyle, roomId);
                        } else {
                            map.put("cj_checkout", "0");
                            // An existing checkout dialog is reused; if it is already showing, it
                            // is dismissed before being rebound and shown again.
                            if (dialog.transferDialog == null) {
                                dialog.transferDialog = new CheckoutDialog(dialog.activity, dialog.presenter, dialog.chargeReason, dialog.requestPage, dialog.panelType);
                                // The dismiss listener reverses the content slide and clears
                                // transferDialog.
                                dialog.transferDialog.setOnDismissListener(new RechargeDialog$13(dialog));
                            } else if (dialog.transferDialog.isShowing()) {
                                dialog.transferDialog.dismiss();
                            }
                            dialog.transferDialog.bindItem(product);
                            dialog.transferDialog.setCanceledOnTouchOutside(true);
                            dialog.transferDialog.show();
                            // The checkout-show event is logged only on this route.
                            EventTracker.getInstance()
                                    .logEvent("livesdk_check_out_show", map,
                                    new Object[]{LogParams.class, Room.class});
                        }
                        // Custom products log a customized-next event and others a recharge-click
                        // event; both use the map built above, whichever route ran.
                        if (isCustomized) {
                            EventTracker.getInstance()
                                    .logEvent("livesdk_recharge_customized_next", map,
                                    new Object[]{LogParams.class, Room.class});
                        } else {
                            EventTracker.getInstance()
                                    .logEvent("livesdk_recharge_click", map,
                                    new Object[]{LogParams.class, Room.class});
                        }
                        // The payment-manager route leaves the content in place; the other two
                        // routes slide it.
                        if (!dialog.usePaymentManager()) {
                            dialog.animateContent(true);
                        }
                    } else {
                        LiveLogger.debug("RechargeDialog", String.valueOf(dialog.getActivity()));
                    }
                }
            }
        }
    }
}
