package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.banner.InRoomBannerManager;
import com.bytedance.android.livesdk.chatroom.game2.LinkRouter;
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo;
import com.bytedance.android.livesdk.message.model.JsonMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.IUserCenter;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room's activity banner on the top right: the activity_top_right slot of the room's panel
 * ({@link InRoomBannerManager}) shows as a column of pictures (a tap opens its banner) or as its
 * page, which is told the viewer's login changes ({@link ActivityBannerLoginStatusConsumer}) and the
 * slot's banner messages ("H5_roomStatusChange", position {@link #POSITION}). While the keyboard is up
 * the widget hides, and a panel that comes meanwhile is built ({@link ActivityBannerFunction}) once
 * the keyboard goes.
 */
public class ActivityTopRightBannerWidget extends LiveRecyclableWidget implements IWidget, Observer<KVData>, OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The slot's position in the room's banner messages and the pages' events. */
    public static final int POSITION = 5;

    LinearLayout bannerContainer;
    WebViewHolder webHolder;
    /** The last panel's banner, built when the widget shows. */
    Function0 pendingBanner;
    private boolean keyboardShown;
    private IMessageManager messageManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_activity_top_right_banner;
    }

    @Override
    public void onInit(Object... args) {
        bannerContainer = contentView.findViewById(R.id.activity_banner_container);
    }

    @Override
    public void onLoad(Object... args) {
        Room room = dataCenter.get("data_room", null);
        InRoomBannerManager manager = dataCenter.get("data_in_room_banner_manager", null);
        if (room != null && manager != null) {
            disposables.add(manager.observeBanner(room.getId()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onPanel(response.data), this::handleError));
        }
        CurrentUser user = TTLiveSDKContext.getHostService().user();
        if (user instanceof IUserCenter) {
            disposables.add(((IUserCenter) user).getUserUpdates().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityBannerLoginStatusConsumer(this), this::handleError));
        }
        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.getIntType(), this);
        }
        dataCenter.observe("data_keyboard_status", this);
    }

    void onPanel(ActivityPanelInfo info) {
        pendingBanner = new ActivityBannerFunction(this, info);
        if (!keyboardShown) {
            showPending();
        }
    }

    private void showPending() {
        Function0 builder = pendingBanner;
        pendingBanner = null;
        if (builder == null) {
            return;
        }
        View banner = (View) builder.invoke();
        bannerContainer.removeAllViews();
        if (banner != null) {
            bannerContainer.addView(banner);
        }
        bannerContainer.setVisibility(banner == null ? View.GONE : View.VISIBLE);
    }

    /** The slot's banner view: its page, else a column of its pictures; null when the panel has no such slot. */
    public View buildBanner(ActivityPanelInfo info) {
        ActivityPanelInfo.PanelInfo panel = info == null ? null : info.activityTopRight;
        if (webHolder != null) {
            webHolder.clear();
            webHolder = null;
        }
        if (panel == null) {
            return null;
        }
        if (!TextUtils.isEmpty(panel.containerUrl)) {
            BrowserService browser = ServiceManager.getService(BrowserService.class);
            if (browser == null || !(context instanceof Activity)) {
                return null;
            }
            webHolder = browser.createWebViewRecord((Activity) context, null);
            WebView page = webHolder.getWebView2();
            page.setBackgroundColor(Color.TRANSPARENT);
            page.setLayoutParams(new LinearLayout.LayoutParams(
                    ResourceUtils.dp2px(panel.containerWidth > 0 ? panel.containerWidth : 64),
                    ResourceUtils.dp2px(panel.containerHeight > 0 ? panel.containerHeight : 64)));
            webHolder.loadUrl(panel.containerUrl);
            return page;
        }
        if (panel.bannerList == null || panel.bannerList.isEmpty()) {
            return null;
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        ToolbarEventListener images = ServiceManager.get(ToolbarEventListener.class);
        for (BannerInfo banner : panel.bannerList) {
            ImageView view = (ImageView) LayoutInflater.from(context)
                    .inflate(R.layout.ttlive_banner_img_item, column, false);
            if (images != null) {
                images.loadImage(banner.image, new BottomRightBannerWidget.PictureCallback(view));
            }
            view.setOnClickListener(v -> LinkRouter.openBanner(context, banner));
            column.addView(view);
        }
        return column;
    }

    /** Hands the slot's page an event; nothing without a page. */
    public void sendJsEvent(String name, JSONObject event) {
        if (webHolder != null) {
            webHolder.sendEvent(name, event);
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (message instanceof JsonMessage && ((JsonMessage) message).type == POSITION) {
            JsonMessage banner = (JsonMessage) message;
            try {
                sendJsEvent("H5_roomStatusChange", new JSONObject().put("type", "refresh").put("position", POSITION)
                        .put("data", AppDependenciesImpl.getInstance().getGson().toJson(banner.json)));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public void onChanged(KVData data) {
        if (data == null || !"data_keyboard_status".equals(data.getKey())) {
            return;
        }
        keyboardShown = Boolean.TRUE.equals(data.getData());
        contentView.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
        if (!keyboardShown) {
            showPending();
        }
    }

    @Override
    public void onUnload() {
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
        }
        dataCenter.removeObserver(this);
        disposables.clear();
        pendingBanner = null;
        if (webHolder != null) {
            webHolder.clear();
            webHolder = null;
        }
    }
}
