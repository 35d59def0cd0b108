/*
 * Connects the room toolbar's share button to the host app's share dialog and reports each
 * completed share to the server. onLoad reads the room from the DataCenter, registers the share
 * listener on shareEvents and installs a TipController as the SHARE button's listener. A click
 * calls share, whose host callback calls onShared; onShared publishes a ShareObserverEvent and
 * sends the report on an IO thread, with the answer handled on the main thread. The tip timer and
 * the reports share one CompositeDisposable, which onUnload clears so that no pending tip or
 * report fires afterwards.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.live.base.model.share.ShareObserverEvent;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.observable.ObservableValue;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The room's share button: a click opens the host's share for the room; each share the host reports
 * is handed to {@link com.bytedance.android.livesdk.utils.ShareUtils} and, when it went through,
 * reported to the server, whose answer may add a share message to the chat list. Once per install
 * a tip points at the button.
 */
public class LiveShareWidget extends Widget {
    public static ChangeQuickRedirect patchRedirect;
    /** How long after the button shows that the share tip pops up. */
    static final long TIP_DELAY_SECONDS = 5L;

    public Room room;
    public User currentUser;
    /**
     * Holds the tip timer and every share report request; onUnload clears it rather than disposing
     * it, so a later onLoad can add to it again.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The last share the host reported. */
    public final ObservableValue<ShareObserverEvent> shareEvents = new ObservableValue<ShareObserverEvent>() {
    };
    /**
     * A new controller is made in each onLoad and nulled in onUnload; it is both the SHARE
     * button's listener and the owner of the tip popup.
     */
    public TipController tipController;
    /**
     * One instance for the widget's lifetime, so the object removed from shareEvents in onUnload
     * is the same one added in onLoad.
     */
    private final ShareWidgetEventListener shareListener = new ShareWidgetEventListener(this);

    /** Reports a share to the server; data tells how much the sharer's intimacy rose. */
    public interface ShareApi {
        @FormUrlEncoded
        @POST("webcast/room/share/")
        Observable<ApiResponse2<ShareReportResult>> sendShare(@Field("room_id") long roomId,
                @Field("share_type") String platform, @Field("share_success") int success);
    }

    @Override
    public void onLoad(Object... args) {
        // Stays null when the DataCenter has no room; share and onShared then return without doing
        // anything.
        room = dataCenter.get("data_room", null);
        UserHostService users = ServiceManager.getService(UserHostService.class);
        // Left null when the user service is not registered, so loading does not fail on a missing
        // service.
        currentUser = users != null ? users.user().getCurUser() : null;
        shareEvents.addObserver(shareListener);
        tipController = new TipController();
        // The toolbar drives this controller's bindView, unbindView and onClick for the SHARE
        // button.
        ToolbarManager.getRoomToolbar().setButtonClickListener(ToolbarButton.SHARE, tipController);
    }

    @Override
    public void onUnload() {
        // Runs before tipController is nulled below; in the reverse order the toolbar would be
        // asked to remove null and would keep the old controller.
        ToolbarManager.getRoomToolbar().removeButtonListener(ToolbarButton.SHARE, tipController);
        shareEvents.removeObserver(shareListener);
        // Cancels a pending tip timer and any share report still in flight, so their consumers
        // never run on an unloaded widget.
        compositeDisposable.clear();
        // Closes a tip that is still on screen so that it does not outlive the widget.
        if (tipController != null && tipController.popup != null && tipController.popup.isShowing()) {
            tipController.popup.dismiss();
        }
        tipController = null;
    }

    /** Opens the host's share for the room; the host's answer comes back through {@link #onShared}. */
    public void share(Activity activity) {
        IHostShare hostShare = ServiceManager.getService(IHostShare.class);
        // Without the host's share service or a room there is nothing to share, so the click is
        // ignored.
        if (hostShare == null || room == null) {
            return;
        }
        // The payload is built from the room at click time; the host answers through onShared for
        // a share and onShareError for a failure.
        hostShare.showShareDialog(activity, payload(room), new ShareCallback() {
            @Override
            public void onShared(String platform, String action) {
                // The action argument is dropped; only the platform reaches the event and the
                // report.
                LiveShareWidget.this.onShared(platform);
            }

            @Override
            public void onShareError(Throwable throwable) {
                // A failed share is only logged; nothing is published or reported.
                LiveLogger.error("LiveShareWidget", String.valueOf(throwable));
            }
        });
    }

    /** The host shared the room on {@code platform}. */
    public void onShared(String platform) {
        // The room is checked again because the host answers some time after the dialog opened.
        if (room == null) {
            return;
        }
        // Publishes the share before the network call, so observers get it whatever happens to the
        // report.
        shareEvents.setValue(new ShareObserverEvent(room.getId(), platform, true));
        // The request runs on Schedulers.io and its answer is delivered on the main thread; a
        // failure is only logged, and onUnload cancels a request still running.
        compositeDisposable.add(ApiServiceProvider.getInstance().getService(ShareApi.class)
                .sendShare(room.getId(), platform, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareReportConsumer(this), e -> LiveLogger.error("LiveShareWidget", String.valueOf(e))));
    }

    static RoomPayload payload(Room room) {
        return RoomPayload.fromRoom(room).build();
    }

    /** The share button's behaviour: its tip, and the share a click opens. */
    public class TipController implements ToolbarListener.ToolbarViewListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final LiveShareWidget this$0 = LiveShareWidget.this;
        /**
         * Null until a tip shows; unbindView and onUnload close it if it is still showing.
         */
        public Popup popup;

        @Override
        public void bindView(View view, DataCenter dataCenter) {
            // With this setting off, no timer starts and no tip ever shows.
            if (LivePluginProperties.SHOW_SHARE_TIP.getValue()) {
                // Observable.timer fires on RxJava's computation scheduler; observeOn moves the
                // tip to the main thread five seconds after the button is bound.
                compositeDisposable.add(Observable.timer(TIP_DELAY_SECONDS, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShareTipShowConsumer(this, view), e -> LiveLogger.error("LiveShareWidget", String.valueOf(e))));
            }
        }

        @Override
        public void unbindView(View view, DataCenter dataCenter) {
            // Only the popup is closed here; a tip timer that is still pending keeps running until
            // onUnload clears it.
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }

        @Override
        public void onToolbarEvent(ToolbarCommand command) {
        }

        @Override
        public void onClick(View view) {
            // The button's own context is tried first and the widget's context second; when
            // neither is an Activity, the click does nothing.
            if (view.getContext() instanceof Activity) {
                share((Activity) view.getContext());
            } else if (getContext() instanceof Activity) {
                share((Activity) getContext());
            }
        }
    }
}
