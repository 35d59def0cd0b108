/*
 * Keeps the commerce button's visibility in step with two inputs from the room's data center: a
 * readiness signal and a goods status. bindView hides the button, subscribes to promotion events
 * and observes both keys. onDataChanged sets commerceReady from the ready signal and starts a
 * periodic recheck and a delayed refresh, while a status change rechecks at once. These paths,
 * like a shopping message, end in refreshCommerceState, which posts the chosen visibility to the
 * view. Every Rx subscription goes into one CompositeDisposable that unbindView clears together
 * with the observers, so binds and unbinds must come in pairs.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.livehostapi.business.IHostCommerce;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState;
import com.bytedance.android.livesdk.config.EcShopCartTimeConfig;
import com.bytedance.android.livesdk.config.LiveCommerceSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.bytedance.android.livesdkapi.state.event.ModifiedPromotionEvent;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The toolbar's commerce (shopping cart) button. Bound, it stays hidden until the room's commerce is
 * ready ("cmd_douyin_commerce_ready"); then it shows while the room has goods (promotion events keep
 * "data_live_mini_app_commerce_status" in step, MiniAppCommerceStatusConsumer) and rechecks that on the
 * shop cart config's cycle. A click opens the room's goods list through the host's commerce.
 */
public class ToolbarCommerceBehavior implements ToolbarListener.ToolbarViewListener, Observer<KVData>, OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View view;
    protected DataCenter dataCenter;
    protected Room room;
    protected RoomContext roomContext;
    protected boolean commerceReady;
    protected IMessageManager messageManager;
    /**
     * clear() in unbindView cancels every subscription made while bound but leaves the container
     * usable, so a later bindView can add to it again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void bindView(View view, DataCenter dataCenter) {
        this.view = view;
        this.dataCenter = dataCenter;
        this.room = dataCenter.get("data_room", (Room) null);
        // The button starts hidden and commerceReady is reset, so a rebind never shows it from the
        // previous binding's state before a ready event arrives.
        view.setVisibility(View.GONE);
        commerceReady = false;
        disposables.add(EventBus.getInstance().register(ModifiedPromotionEvent.class)
                .subscribe(new MiniAppCommerceStatusConsumer(dataCenter)));
        dataCenter.observe("data_live_mini_app_commerce_status", this);
        // Both keys arrive at onChanged, and onDataChanged tells them apart by key.
        dataCenter.observeForever("cmd_douyin_commerce_ready", this, true);
    }

    @Override
    public void onChanged(KVData data) {
        onDataChanged(data);
    }

    public void onDataChanged(KVData data) {
        if (data == null) {
            return;
        }
        if ("cmd_douyin_commerce_ready".equals(data.getKey()) && data.getData() instanceof CommerceReady) {
            CommerceReady ready = (CommerceReady) data.getData();
            // commerceReady is true only when the NegatedCommerceCheck built from the event
            // returns false.
            commerceReady = !new NegatedCommerceCheck(ready).check();
            if (commerceReady) {
                EcShopCartTimeConfig time = EcShopCartTimeConfig.of(LiveCommerceSettingKeys.SHOP_CART_CONFIG.getValue().mode);
                // The recheck runs only once commerce is ready; interval(start, cycle) first fires
                // after start seconds, then every cycle seconds, so with startTime 5 and cycleTime
                // 30 the ticks come at 5 s, 35 s, 65 s and so on.
                disposables.add(Observable.interval(time.startTime, time.cycleTime, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommerceTimeConsumer(this)));
            }
            // the shop view shows after its delay setting
            disposables.add(Observable.timer(LiveSettingKeys.LIVE_EC_SHOP_VIEW_DELAY_TIME.getValue(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommerceRefreshConsumer(this)));
        } else if ("data_live_mini_app_commerce_status".equals(data.getKey())) {
            // A change of the goods status is applied at once, with no delay.
            refreshCommerceState();
        }
    }

    /** Each cycle of the cart timer checks the goods again. */
    public void onTimeUpdate(Long tick) {
        refreshCommerceState();
    }

    /** Shows the button (on the next frame) while commerce is ready and the room has goods. */
    public void refreshCommerceState() {
        if (view == null || dataCenter == null) {
            return;
        }
        ToolbarRedDotState state = dataCenter.get("data_live_mini_app_commerce_status", new ToolbarRedDotState());
        // Visible needs both conditions: ready but with no goods gives GONE, and goods before the
        // ready event also gives GONE. Posting applies the value on the view's thread after work
        // already queued there.
        view.post(new DelayedStatusRunnable(this, commerceReady && state.hasMiniAppCommerce ? View.VISIBLE : View.GONE));
    }

    public void updateStatusView(int status) {
        // view is null after unbindView, so a posted status arriving after unbinding does nothing.
        if (view != null) {
            view.setVisibility(status);
        }
    }

    public CommerceController getCommerceController() {
        // A new controller per click, reading the outer view and room at the moment open runs.
        return new CommerceController();
    }

    public void handleCommerceClick() {
        getCommerceController().open();
    }

    /** Opens the room's goods list through the host's commerce. */
    public final class CommerceController {
        public void open() {
            IHostCommerce commerce = TTLiveSDKContext.getHostService().categoriesService();
            // With no host commerce service, or after unbinding, a click does nothing; room is
            // passed as read at bind time and may be null if "data_room" was unset.
            if (commerce != null && view != null) {
                commerce.openCommerce(view.getContext(), room);
            }
        }
    }

    @Override
    public void onClick(View view) {
        handleCommerceClick();
    }

    /** A shopping message changes the room's goods: check them again. */
    @Override
    public void onMessage(IMessage message) {
        refreshCommerceState();
    }

    @Override
    public void onToolbarEvent(ToolbarCommand command) {
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
        disposables.clear();
        // Only view is nulled below; the view check in refreshCommerceState is what stops late
        // callbacks, since the dataCenter field keeps its value.
        dataCenter.removeObserver(this);
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
            messageManager = null;
        }
        this.view = null;
    }

    /** The status key is observed only where the button is enabled. */
    public boolean isEnabled() {
        return true;
    }

    public boolean isMoreCommerce() {
        return false;
    }

    public ToolbarItem getToolbarItem() {
        return ToolbarButton.COMMERCE.extended();
    }
}
