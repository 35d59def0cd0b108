/*
 * Drives the toolbar record button. Binding logs an impression and enables the button. A click is
 * gated on that flag, the request guard and login, and then hands a stream, the anchor view and
 * this object as listener to the record widget. With no stream given at construction, startRecord
 * fetches one, and the RecordListener callbacks start it on prepare and stop it on error or stop.
 * The recordEnabled flag is the shared state: bind and onStopped set it true, onStarted sets it
 * false, and RecordStateCommand sets it while a view is bound.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.network.impl.guard.RequestGuard;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveRecordWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RecordStateCommand;
import com.bytedance.android.livesdk.recorder.RecordController;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public final class RecordButtonBehavior implements ToolbarListener.ToolbarViewListener, RecordController.RecordListener {
    public static ChangeQuickRedirect redirect;
    private final Context context;
    /**
     * Gate read by onClick: false until bindView runs, and false while a recording is in progress.
     */
    private boolean recordEnabled;
    private final Room room;
    private AudioConfig liveStream;
    private LiveRecordWidget recordWidget;
    // true when no stream was passed in, so this behavior starts and stops it itself
    private boolean streamUnset;
    private View toolbarView;
    private boolean isAnchor;
    /**
     * Holds the subscription of the latest login started from a click; each logged-out click
     * replaces it.
     */
    private Disposable loginDisposable;
    private final View anchorView;

    public RecordButtonBehavior(Context context, AudioConfig liveStream, LiveRecordWidget recordWidget, Room room, View anchorView) {
        this.context = context;
        this.liveStream = liveStream;
        this.recordWidget = recordWidget;
        this.room = room;
        this.streamUnset = this.liveStream == null;
        this.anchorView = anchorView;
    }

    private void setRecordEnabled(boolean enabled) {
        this.recordEnabled = enabled;
    }

    private boolean isPortrait() {
        // When PatchProxy reports the call as supported, its result stands in for the method body;
        // every method in this class starts with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 25844);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A null context counts as not portrait, and so does any orientation other than
        // ORIENTATION_PORTRAIT.
        return this.context != null && this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public final void onPrepare() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 25850).isSupported) {
            return;
        }

        // Only a stream this behavior fetched itself (streamUnset true) is started here; a stream
        // passed to the constructor is not touched.
        if (this.liveStream != null && this.streamUnset) {
            this.liveStream.startStream();
        }

    }

    @Override
    public final void onError(int code, Exception exception) {
        if (PatchProxy.proxy(new Object[]{code, exception}, this, redirect, false, 25842).isSupported) {
            return;
        }

        if (this.liveStream != null && this.streamUnset) {
            this.liveStream.stopStream();
        }

    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, redirect, false, 25841).isSupported) {
            return;
        }
        // Falls back to false when the data center holds no anchor flag.
        this.isAnchor = dataCenter.get("data_is_anchor", Boolean.valueOf(false));
        this.toolbarView = view;
        Map params = new HashMap();
        params.put("is_anchor", this.isAnchor ? "1" : "0");
        // room_orientation is "0" in portrait and "1" otherwise.
        params.put("room_orientation", this.isPortrait() ? "0" : "1");
        EventTracker.getInstance().sendLog("livesdk_live_record_button_show", params, Room.class, new ReportBuilder());
        // Enabling on bind lets clicks work before any RecordStateCommand arrives.
        this.setRecordEnabled(true);
    }


    @Override
    public final void onToolbarEvent(ToolbarCommand command) {
        if (PatchProxy.proxy(new Object[]{command}, this, redirect, false, 25848).isSupported) {
            return;
        }
        if (command instanceof RecordStateCommand) {
            // Commands that arrive before bindView has stored a view are dropped, as are commands
            // of other types.
            if (this.toolbarView != null) {
                this.setRecordEnabled(((RecordStateCommand) command).enabled);
            }
        }

    }

    @Override
    public final void onStopped(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, redirect, false, 25849).isSupported) {
            return;
        }

        if (this.liveStream != null && this.streamUnset) {
            this.liveStream.stopStream();
        }

        // Re-enables the button so the user can record again after a stop.
        this.setRecordEnabled(true);
    }

    @Override
    public final void onStarted() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 25847).isSupported) {
            return;
        }

        // Disabling here makes onClick ignore taps until onStopped re-enables it.
        this.setRecordEnabled(false);
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, redirect, false, 25843).isSupported) {
            return;
        }

        // Disposing the pending login keeps RecordLoginConsumer from calling startRecord once the
        // view is unbound.
        if (this.loginDisposable != null) {
            this.loginDisposable.dispose();
        }

    }

    void startRecord() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 25840).isSupported) {
            LiveRecordWidget widget;
            Map params;
            // The stream is fetched lazily: the broadcast service is initialised first, then asked
            // for a record stream bound to this context. streamUnset stays true, so the listener
            // callbacks start and stop this stream.
            if (this.liveStream == null) {
                ServiceManager.getService(IBroadcastService.class).init();
                this.liveStream = ServiceManager.getService(IBroadcastService.class).getRecordLiveStream(this.context);
            }

            // The stream, anchor view and listener are assigned before widget.startRecord is
            // called. With the listener set to this object, the callbacks above belong to this
            // recording.
            widget = this.recordWidget;
            widget.recordStream = this.liveStream;
            widget.anchorView = this.anchorView;
            widget.recordListener = this;
            widget.startRecord();
            params = new HashMap<>();
            // Assumes the room and its author are non-null; ids are sent as decimal strings.
            params.put("anchor_id", String.valueOf(this.room.author().getId()));
            params.put("room_id", String.valueOf(this.room.getId()));
            params.put("is_anchor", this.isAnchor ? "1" : "0");
            params.put("room_orientation", this.isPortrait() ? "0" : "1");
            // enter_way follows the orientation: portrait gives "more_function" and landscape
            // gives "button".
            params.put("enter_way", this.isPortrait() ? "more_function" : "button");
            EventTracker.getInstance().sendLog("livesdk_pm_live_record_screen_click", params, new ReportBuilder(), Room.class);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 25846).isSupported) {
            return;
        }

        // Taps are dropped before bind and while a recording runs.
        if (!this.recordEnabled) {
            return;
        }

        // Taps are also dropped while RequestGuard reports requests as blocked.
        if (RequestGuard.getInstance().isBlocked()) {
            return;
        }

        // A logged-out user gets a login dialog and this click does not record. On success,
        // RecordLoginConsumer calls startRecord on the main thread; login errors go to
        // EmptyConsumer.
        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
            this.loginDisposable = TTLiveSDKContext.getHostService().hostUser().login(view.getContext(), LoginDialogBuilder.builder().build()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RecordLoginConsumer(this), EmptyConsumer.instance);
            return;
        }

        this.startRecord();
    }


}
