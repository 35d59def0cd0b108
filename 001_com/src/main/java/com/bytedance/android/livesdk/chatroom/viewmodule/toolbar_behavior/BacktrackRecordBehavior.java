/*
 * Drives the backtrack record toolbar button: depending on the BacktraceController state it shows
 * an idle icon, a circular progress view or a done view, and it reacts to taps. bindView inflates
 * the portrait or landscape layout, reads the controller and room from the DataCenter, registers
 * itself as the controller's listener and syncs the views. From then on onStateChanged and
 * setProgress keep the views current until unbindView removes the listener. A tap from a
 * logged-out user opens login first, and a successful login re-enters handleRecordTap through
 * BacktrackLoginConsumer. Every tap and every successful bind sends an analytics event.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.audiencerecord.BacktraceController;
import com.bytedance.android.livesdk.audiencerecord.BacktraceListener;
import com.bytedance.android.livesdk.audiencerecord.LiveAudienceBacktrackPreviewDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public final class BacktrackRecordBehavior implements BacktraceListener, ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect patchRedirect;
    private FragmentActivity activity;
    /**
     * Read from the DataCenter under "data_audience_backtrace_service". Its state decides which of
     * the three views is visible, and its progress fills the circle.
     */
    private BacktraceController backtrackService;
    private View doneView;
    /**
     * Holds the pending login subscription started in onClick. unbindView disposes it so that a
     * late login result no longer runs a tap on an unbound button.
     */
    private Disposable loginDisposable;
    private LiveCircleProgressView progressView;
    private DataCenter dataCenter;
    private ImageView recordIcon;
    private View recordingView;
    /**
     * True selects the portrait layout and icon and is logged as room_orientation "0"; false is
     * logged as "1".
     */
    private boolean portraitMode;
    private View tipView;
    private Room room;

    public BacktrackRecordBehavior(FragmentActivity fragmentActivity, boolean portraitMode) {
        this.portraitMode = portraitMode;
        this.activity = fragmentActivity;
    }

    /**
     * Shows exactly one of recordIcon, recordingView and doneView for the controller's current
     * state. It relies on bindView having set the views and the controller.
     */
    private void updateViewState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25639).isSupported) {
            return;
        }
        // When the configured play length is anything other than 60 seconds, the icon drawable is
        // swapped for the portrait or landscape variant. At exactly 60 the icon from the inflated
        // layout is kept.
        boolean isOneMinute = LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.getValue().longValue() == 60L;
        if (!isOneMinute) {
            this.recordIcon.setImageDrawable(ContextCompat.getDrawable(ResourceUtils.getAppContext(), this.portraitMode ? 2130845178 : 2130845179));
        }
        switch (this.backtrackService.getState()) {
            case IDLE:
            case TIMEOUT:
            case ERROR:
            // STARTED shows the same resting icon as IDLE, TIMEOUT and ERROR.
            case STARTED:
                UIUtils.setViewVisibility(this.recordIcon, View.VISIBLE);
                UIUtils.setViewVisibility(this.recordingView, View.INVISIBLE);
                UIUtils.setViewVisibility(this.doneView, View.INVISIBLE);
                return;
            case BACKTRACK_DOING:
            case PREVIEWING:
                UIUtils.setViewVisibility(this.recordIcon, View.INVISIBLE);
                UIUtils.setViewVisibility(this.recordingView, View.VISIBLE);
                UIUtils.setViewVisibility(this.doneView, View.INVISIBLE);
                // The float progress is truncated against the maximum of 100 set in bindView, so
                // 37.9 is drawn as 37.
                this.progressView.setProgress((int) this.backtrackService.getProgress());
                return;
            // Any other state leaves visibility as it was.
            default:
                return;
            case DONE:
                UIUtils.setViewVisibility(this.recordIcon, View.INVISIBLE);
                UIUtils.setViewVisibility(this.recordingView, View.INVISIBLE);
                UIUtils.setViewVisibility(this.doneView, View.VISIBLE);
                return;
        }
    }

    /**
     * Logs a button click. live_type is added only when a room was found at bind time.
     */
    private void trackRecordClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25645).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        Room room = this.room;
        if (room != null) {
            hashMap.put("live_type", LiveRoomUtils.instance.getRoomTypeName(room.getStreamType()));
        }
        hashMap.put("room_orientation", this.portraitMode ? "0" : "1");
        // This reads the state after the tap's action has run, so a tap that just called
        // startBacktrack reports whatever state the controller holds afterwards.
        hashMap.put("is_record_status", this.backtrackService.getState() == BacktraceController.PlaybackState.BACKTRACK_DOING ? "1" : "0");
        EventTracker.getInstance().sendLog("livesdk_watched_record_button_click", hashMap, new Object[]{Room.class, ReportBuilder.class});
    }

    /**
     * From a resting state this starts a recording. While a recording is running, previewing or
     * done, it opens the preview dialog instead. The click is logged in every case, including
     * STARTED, which takes neither branch.
     */
    void handleRecordTap() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25640).isSupported) {
            return;
        }
        switch (this.backtrackService.getState()) {
            case IDLE:
            case TIMEOUT:
            case ERROR:
                // A new Object is stored on each start, so the value under this key always differs
                // from the one stored by the previous start.
                this.dataCenter.put("cmd_save_back_record_preview_info", new Object());
                this.backtrackService.startBacktrack();
                break;
            case BACKTRACK_DOING:
            case PREVIEWING:
            case DONE:
                FragmentActivity fragmentActivity = this.activity;
                // The dialog needs an activity. Without one the tap does nothing, but it is still
                // logged.
                if (fragmentActivity != null) {
                    LiveAudienceBacktrackPreviewDialog.show(fragmentActivity, this.dataCenter);
                    break;
                }
                break;
        }
        trackRecordClick();
    }

    @Override // com.bytedance.android.livesdk.audiencerecord.BacktraceListener
    public final void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(progress)}, this, patchRedirect, false, 25647).isSupported) {
            return;
        }
        this.progressView.setProgress((int) progress);
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 25641).isSupported) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view.findViewById(2131167533);
        this.backtrackService = (BacktraceController) dataCenter.get("data_audience_backtrace_service");
        if (viewGroup == null || this.backtrackService == null) {
            return;
        }
        if (this.portraitMode) {
            LayoutInflater.from(view.getContext()).inflate(2131693769, viewGroup, true);
        } else {
            LayoutInflater.from(view.getContext()).inflate(2131693768, viewGroup, true);
        }
        this.dataCenter = dataCenter;
        // The room may be absent; the analytics events then omit live_type.
        this.room = (Room) (dataCenter != null ? dataCenter.get("data_room") : null);
        this.recordIcon = (ImageView) viewGroup.findViewById(2131169340);
        this.recordingView = viewGroup.findViewById(2131169977);
        this.doneView = viewGroup.findViewById(2131168253);
        this.progressView = (LiveCircleProgressView) viewGroup.findViewById(2131169963);
        this.tipView = view.findViewById(2131173302);
        // Styles the ring with fixed colours and a 2dp stroke for both circles. The maximum of 100
        // makes progress values read as percentages.
        this.progressView.setProgressColor(-1291845633);
        this.progressView.setCircleWidth(ResourceUtils.dp2px(2.0f));
        this.progressView.setBgCircleWidth(ResourceUtils.dp2px(2.0f));
        this.progressView.setBgCircleColor(436207615);
        this.progressView.setMaxProgress(100);
        // The listener is added only after every view has been found, so a state callback never
        // reaches unset fields. updateViewState then applies the state the controller already had.
        this.backtrackService.addListener(this);
        updateViewState();
        // Sends the button-show event once per successful bind, behind its own patch hook.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25643).isSupported) {
            HashMap hashMap = new HashMap();
            Room room = this.room;
            if (room != null) {
                hashMap.put("live_type", LiveRoomUtils.instance.getRoomTypeName(room.getStreamType()));
            }
            EventTracker.getInstance().sendLog("livesdk_watched_record_button_show", hashMap, new Object[]{Room.class, ReportBuilder.class});
        }
    }

    @Override // com.bytedance.android.livesdk.audiencerecord.BacktraceListener
    public final void onStateChanged(BacktraceController.PlaybackState playbackState) {
        if (PatchProxy.proxy(new Object[]{playbackState}, this, patchRedirect, false, 25648).isSupported) {
            return;
        }
        updateViewState();
    }

    @Override // com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener.ToolbarViewListener
    public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, patchRedirect, false, 25642).isSupported) {
            return;
        }
        // Disposing the login subscription keeps BacktrackLoginConsumer from running a tap after
        // the button is unbound.
        Disposable disposable = this.loginDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // The controller outlives the view: it stops driving the unbound views, and a later bind
        // adds the only listener.
        if (this.backtrackService != null) {
            this.backtrackService.removeListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25644).isSupported) {
            return;
        }
        // The flag is written only while it is still true, so later presses skip the write.
        if (LivePluginProperties.SHOW_BACK_RECORD_TIP.getValue().booleanValue()) {
            LivePluginProperties.SHOW_BACK_RECORD_TIP.setValue(Boolean.FALSE);
        }
        UIUtils.setViewVisibility(this.tipView, View.INVISIBLE);
        // a logged-out user has to log in first; the tap is handled once login succeeds
        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
            // The result is observed on the main thread because handleRecordTap changes views. A
            // failed or cancelled login goes to NoOpErrorConsumer, and the tap is dropped.
            this.loginDisposable = TTLiveSDKContext.getHostService().user().login(view.getContext(), LoginDialogBuilder.create().build()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BacktrackLoginConsumer(this), NoOpErrorConsumer.INSTANCE);
        } else {
            handleRecordTap();
        }
    }
}
