/*
 * Shows the room's bottom-right activity slot, which comes from the banner manager's updates for
 * the current room, either as a row of tappable pictures or as one web page. The banner stream,
 * user updates and each forwarded message share one CompositeDisposable, and the message listener
 * is registered separately. onInit must find the container before onLoad's updates call
 * updateBanner. updateBanner picks page, pictures or hidden, and clearPage keeps the container and
 * the page holder in step. onUnload undoes registration, subscriptions and page in that order.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.IUserCenter;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONObject;

/**
 * The room's bottom-right activity banner: the bottom_right slot of the room's panel
 * ({@link InRoomBannerManager}, "data_in_room_banner_manager") shows as a row of pictures, a tap
 * opening its banner, or as its page in a web view ({@link #h5Bridge}). The page is told the
 * viewer's login changes ("H5_loginStatus") and the room's banner messages for this slot
 * ("H5_roomStatusChange", {@link JsonMessage} of position {@link #POSITION}).
 */
public class BottomRightBannerWidget extends LiveRecyclableWidget implements IWidget, OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /** The slot's position in the room's banner messages and the pages' events. */
    public static final int POSITION = 1;

    /** The slot's page, while it shows one. */
    public WebViewHolder h5Bridge;
    /**
     * Holds either picture views or the single page view, never both, because every path removes
     * all children before adding.
     */
    LinearLayout bannerContainer;
    private IMessageManager messageManager;
    /**
     * Cleared rather than disposed in onUnload, so the same recyclable widget can add new
     * subscriptions when loaded again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_bottom_right_banner;
    }

    @Override
    public void onInit(Object... args) {
        // updateBanner dereferences this container without a null check, so onInit must run before
        // any banner update arrives.
        bannerContainer = contentView.findViewById(R.id.bottom_right_banner_container);
    }

    @Override
    public void onLoad(Object... args) {
        Room room = dataCenter.get("data_room", null);
        InRoomBannerManager manager = dataCenter.get("data_in_room_banner_manager", null);
        // Both the room and the manager are required; if either is missing no banner update ever
        // arrives and the container keeps its layout state.
        if (room != null && manager != null) {
            disposables.add(manager.observeBanner(room.getId()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BannerUpdateConsumer(this), new WidgetErrorConsumer(this)));
        }
        CurrentUser user = TTLiveSDKContext.getHostService().user();
        // Only an IUserCenter exposes user updates, so with another host user implementation no
        // login changes are delivered.
        if (user instanceof IUserCenter) {
            disposables.add(((IUserCenter) user).getUserUpdates().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginStatusConsumer2(this), new WidgetErrorConsumer(this)));
        }
        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            // Only in-room banner messages reach onMessage; onUnload removes this listener.
            messageManager.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.getIntType(), this);
        }
    }

    /** Shows the panel's bottom-right slot: its page if it has one, else its pictures; no slot hides it. */
    public void updateBanner(ActivityPanelInfo info) {
        // A null panel info and a panel without a bottomRight slot are both treated as no slot.
        ActivityPanelInfo.PanelInfo panel = info == null ? null : info.bottomRight;
        if (panel == null) {
            clearPage();
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(panel.containerUrl)) {
            showPage(panel);
        } else {
            showPictures(panel.bannerList);
        }
    }

    private void showPictures(List<BannerInfo> banners) {
        clearPage();
        bannerContainer.removeAllViews();
        if (banners != null) {
            // If no image loader service is present, the views are still added and clickable, but
            // they show no picture.
            ToolbarEventListener images = ServiceManager.get(ToolbarEventListener.class);
            for (BannerInfo banner : banners) {
                ImageView view = (ImageView) LayoutInflater.from(context)
                        .inflate(R.layout.ttlive_banner_img_item, bannerContainer, false);
                if (images != null) {
                    images.loadImage(banner.image, new PictureCallback(view));
                }
                view.setOnClickListener(v -> LinkRouter.openBanner(context, banner));
                bannerContainer.addView(view);
            }
        }
        // A null or empty banner list leaves no children, so the container hides. For example, two
        // banners give two children and the container shows.
        bannerContainer.setVisibility(bannerContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showPage(ActivityPanelInfo.PanelInfo panel) {
        BrowserService browser = ServiceManager.getService(BrowserService.class);
        // Without a browser service or an Activity context this returns early, so whatever the
        // container showed before stays.
        if (browser == null || !(context instanceof Activity)) {
            return;
        }
        // The existing holder is reused, so a new URL loads into the same web view until clearPage
        // drops it.
        if (h5Bridge == null) {
            h5Bridge = browser.createWebViewRecord((Activity) context, null);
        }
        WebView page = h5Bridge.getWebView2();
        page.setBackgroundColor(Color.TRANSPARENT);
        bannerContainer.removeAllViews();
        // A width or height of zero or less falls back to 64dp, so containerWidth 0 gives 64dp
        // while 100 gives 100dp.
        bannerContainer.addView(page, new LinearLayout.LayoutParams(
                ResourceUtils.dp2px(panel.containerWidth > 0 ? panel.containerWidth : 64),
                ResourceUtils.dp2px(panel.containerHeight > 0 ? panel.containerHeight : 64)));
        bannerContainer.setVisibility(View.VISIBLE);
        h5Bridge.loadUrl(panel.containerUrl);
    }

    private void clearPage() {
        if (h5Bridge != null) {
            // Nulling the holder makes the next showPage create a fresh one and makes onMessage
            // drop messages.
            bannerContainer.removeAllViews();
            h5Bridge.clear();
            h5Bridge = null;
        }
    }

    /** A banner message of this slot goes to its page as a "refresh", its content as a JSON string. */
    @Override
    public void onMessage(IMessage message) {
        // Messages only matter while a page is shown; otherwise they are dropped.
        if (!(message instanceof JsonMessage) || h5Bridge == null) {
            return;
        }
        JsonMessage banner = (JsonMessage) message;
        // Only messages whose type equals POSITION (1) belong to this slot; other slots' messages
        // are ignored.
        if (banner.type != POSITION || banner.json == null) {
            return;
        }
        // Observable.just runs synchronously on the listener's thread, with no observeOn. It wraps
        // the converted JSON as {"type":"refresh","position":1,"data":…} for RoomStatusConsumer,
        // and conversion failures go to WidgetErrorConsumer.
        disposables.add(Observable.just(banner.json).map(GsonToJsonFunction.INSTANCE)
                .map(data -> new JSONObject().put("type", "refresh").put("position", POSITION).put("data", data))
                .subscribe(new RoomStatusConsumer(this), new WidgetErrorConsumer(this)));
    }

    @Override
    public void onUnload() {
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
        }
        disposables.clear();
        // The page is cleared after unsubscribing, so no late update can recreate it.
        clearPage();
    }

    /** Puts a loaded picture into its banner's view. */
    static final class PictureCallback implements ToolbarEventListener.ImageCallback {
        private final ImageView view;

        PictureCallback(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoaded(Bitmap bitmap) {
            // A null bitmap leaves the inflated view unchanged.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onFailed(ToolbarEventListener.LoadError error) {
        }
    }
}
