/*
 * Shows a broadcast room by pulling its stream into a TextureView instead of using the camera or
 * microphone, with overlays and a dialog for the RTMP push URL. setup must run first: it finds the
 * overlays and video view in the activity, shows the overlays, creates and starts an IRoomPlayer
 * with this fragment as its callback, and hooks the toolbar's push URL button. The player then
 * drives onVideoSizeChanged and onStreamReady. The stopped flag is set by stop and cleared by
 * setup, and it keeps onShow and the delayed push URL check from acting after a stop.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.player;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastBaseFragment;
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastHost;
import com.bytedance.android.live.broadcast.dialog.AutoReplySettingDialog;
import com.bytedance.android.live.broadcast.dialog.CopyPushUrlDialog;
import com.bytedance.android.live.livepullstream.api.PullStreamService;
import com.bytedance.android.live.room.LivePlayControllerExt;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.view.TextureViewWrapper;
import com.bytedance.android.player.IRoomPlayer;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class BgBroadcastPlayerFragment extends BgBroadcastBaseFragment implements IRoomPlayer.PlayerCallback {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null until setup creates it, so getLivePlayController, stop and release test it before use.
   */
  private IRoomPlayer roomPlayer;

  private View bottomOverlay;

  private View topOverlay;

  /**
   * Created on the first showPushUrlDialog call and reused after that. release drops it so a later
   * call builds a new one, while stop only dismisses it.
   */
  private CopyPushUrlDialog pushUrlDialog;

  private AutoReplySettingDialog autoReplyDialog;

  /**
   * True from a stop until setup runs again. onShow and showPushUrlDialogIfLive both read it.
   */
  private boolean stopped;

  private TextureView videoView;

  /**
   * Fixed in the constructor; it decides whether setup enables SEI reading.
   */
  private boolean isOwner;

  /**
   * Must be true for showPushUrlDialog to display the dialog. The constructor sets it to true.
   */
  private boolean pushUrlEnabled;

  public BgBroadcastPlayerFragment(Room room, BgBroadcastHost host, boolean failed) {
    super(room, host);
    boolean owner;
    // The viewer owns the room when both user ids match. For example, owner 42 and current user 42
    // give isOwner true, so setup later calls setSeiOpen(false). The failed argument is not read.
    if (room.getOwnerUserId() == ServiceManager.getService(UserHostService.class).user().getUserId()) {
      owner = true;
    } else {
      owner = false;
    }
    this.isOwner = owner;
    this.pushUrlEnabled = true;
  }

  private void showOverlays() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1180).isSupported) {
      return;
    }
    this.topOverlay.setVisibility(View.VISIBLE);
    this.bottomOverlay.setVisibility(View.VISIBLE);
  }

  private void hideOverlays() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1184).isSupported) {
      return;
    }
    this.topOverlay.setVisibility(View.GONE);
    this.bottomOverlay.setVisibility(View.GONE);
  }

  @Override
  public final LivePlayControllerExt getLivePlayController() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1190);
    if (result.isSupported) {
      return (LivePlayControllerExt) result.result;
    }
    IRoomPlayer player = this.roomPlayer;
    if (player != null) {
      return player.getLivePlayControllerExt();
    }
    return super.getLivePlayController();
  }

  @Override
  public final void setup() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1183).isSupported) {
      return;
    }
    super.setup();
    // Both overlays must be found before showOverlays, which dereferences them.
    this.topOverlay = this.activity.findViewById(2131165921);
    this.bottomOverlay = this.activity.findViewById(2131169967);
    showOverlays();
    this.videoView = (TextureView) this.activity.findViewById(2131172731);
    TextureViewWrapper renderView = new TextureViewWrapper(this.videoView);
    // Passing this as the callback sends the player's size, stream-ready and error events to the
    // methods below. The stream data, default quality key, stream type and SR config all come from
    // the room.
    this.roomPlayer = ServiceManager.getService(PullStreamService.class)
        .createRoomPlayer(this.room.getMultiStreamData(), this.room.getMultiStreamDefaultQualitySdkKey(),
            this.room.getStreamType(), this.room.getStreamSrConfig(), renderView, this, this.activity);
    // SEI data is only read when watching someone else's room
    this.roomPlayer.setSeiOpen(!this.isOwner);
    this.roomPlayer.startWithNewLivePlayer();
    // Clearing stopped here lets onShow and the delayed push URL check work again after an earlier
    // stop.
    this.stopped = false;
    // Only the PUSH_URL button on the fans toolbar is hooked, and its click opens the push URL
    // dialog.
    ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.PUSH_URL, new ToolbarClickListener());
  }

  @Override
  public final void onPrepared() {}

  @Override
  public final void onFirstFrame() {}

  @Override
  public final void release() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1182).isSupported) {
      return;
    }
    // Unlike stop, release leaves stopped and the overlays untouched but discards the push URL
    // dialog instance.
    super.release();
    CopyPushUrlDialog dialog = this.pushUrlDialog;
    if (dialog != null && dialog.isShowing()) {
      this.pushUrlDialog.dismiss();
    }
    this.pushUrlDialog = null;
    IRoomPlayer player = this.roomPlayer;
    if (player != null) {
      player.stop(true);
    }
  }

  @Override
  public final boolean usesCamera() {
    return false;
  }

  @Override
  public final void onShow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1188).isSupported) {
      return;
    }
    // After a stop, the overlays stay hidden even when the fragment is shown again.
    if (!this.stopped) {
      showOverlays();
    }
  }

  @Override
  public final void onHide() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1193).isSupported) {
      return;
    }
    hideOverlays();
    // onShow does not turn host playback back on.
    this.host.setPlaybackEnabled(false);
  }

  @Override
  public final void onBufferingStart() {}

  @Override
  public final void onVideoSizeChanged(int width, int height) {
    if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 1185).isSupported) {
      return;
    }
    // The cast requires the video view's layout params to be MarginLayoutParams.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.videoView.getLayoutParams();
    // Only landscape video is resized to the screen width
    if (width > height) {
      layoutParams.width = UIUtils.getScreenWidth(this.activity);
      // The height keeps the video's aspect ratio, and multiplying before dividing keeps integer
      // precision. For example, 1280x720 video on a 1080 px wide screen gives 1080 * 720 / 1280 =
      // 607 px.
      layoutParams.height = layoutParams.width * height / width;
      // The 96 dp top margin is converted to pixels for the current screen density.
      layoutParams.topMargin = (int) UIUtils.dip2Px(this.activity, 96.0F);
      this.videoView.setLayoutParams(layoutParams);
      // The host receives the source video size, not the scaled view size. Portrait or square
      // video reports nothing to the host.
      this.host.setVideoSize(width, height);
    }
  }

  /**
   * Reached from the toolbar click without any live or stopped check, and from
   * showPushUrlDialogIfLive with those checks.
   */
  public final void showPushUrlDialog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1179).isSupported) {
      return;
    }
    if (this.pushUrlDialog == null) {
      // The dialog holds the room's RTMP push URL, which is read once when the dialog is built.
      this.pushUrlDialog = new CopyPushUrlDialog(this.activity, this.room.getStreamUrl().getRtmpPushUrl(), this.room);
    }
    if (!this.pushUrlDialog.isShowing() && this.pushUrlEnabled) {
      this.pushUrlDialog.show();
    }
  }

  @Override
  public final void onStreamReady() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1181).isSupported) {
      return;
    }
    // View.postDelayed runs the check on the UI thread 2000 ms later.
    this.topOverlay.postDelayed(new DelayedPushUrlCheck(this), 2000L);
  }

  final void showPushUrlDialogIfLive() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1186).isSupported) {
      return;
    }
    // Both conditions are read when the delayed check runs. A stop, or leaving the live state,
    // within those two seconds therefore keeps the dialog from showing.
    if (this.host.isLive() && !this.stopped) {
      showPushUrlDialog();
    }
  }

  @Override
  public final void onPlayerMessage(Object message) {}

  @Override
  public final void onEvent(ChatroomActionEvent event) {
    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1189).isSupported) {
      return;
    }
    // Only event type 27 opens the auto-reply settings dialog; every other type is ignored.
    if (event.type != 27) {
      return;
    }
    showAutoReplyDialog();
  }

  private void showAutoReplyDialog() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1187).isSupported) {
      return;
    }
    // Created once and reused; this class never releases it.
    if (this.autoReplyDialog == null) {
      this.autoReplyDialog = new AutoReplySettingDialog(this.activity);
    }
    if (!this.autoReplyDialog.isShowing()) {
      this.autoReplyDialog.show();
    }
  }

  @Override
  public final void onPlayError(int streamStatusCode, String message) {}

  @Override
  public final void onBufferingEnd() {}

  @Override
  public final void stop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1192).isSupported) {
      return;
    }
    // stopped is set before anything else, so a pending delayed check and later onShow calls see
    // it.
    this.stopped = true;
    hideOverlays();
    CopyPushUrlDialog dialog = this.pushUrlDialog;
    if (dialog != null && dialog.isShowing()) {
      // The dialog is dismissed but kept, so showPushUrlDialog can reuse it if setup runs again.
      this.pushUrlDialog.dismiss();
    }
    IRoomPlayer player = this.roomPlayer;
    if (player != null) {
      player.stop(true);
    }
  }

  @Override
  public final void onCompletion() {}

  @Override
  public final void onPlayerData(JSONObject data) {}

  @Override
  public final void onException(Exception exception) {}

  @Override
  public final boolean usesMicrophone() {
    return false;
  }

  /**
   * Toolbar listener for the push URL button. Of its callbacks, only onClick does any work beyond
   * the patch check.
   */
  public final class ToolbarClickListener implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ToolbarClickListener() {}

    // Only the hot-patch hook runs here
    @Override
    public final void bindView(View view, DataCenter center) {
      boolean isSupported = PatchProxy.proxy(new Object[]{view, center}, this, changeQuickRedirect, false, 1175).isSupported;
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand command) {
      boolean isSupported = PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 1178).isSupported;
    }

    @Override
    public final void unbindView(View view, DataCenter center) {
      boolean isSupported = PatchProxy.proxy(new Object[]{view, center}, this, changeQuickRedirect, false, 1176).isSupported;
    }

    @Override
    public final void onClick(View view) {
      if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1177).isSupported) {
        return;
      }
      // Calls the outer fragment's showPushUrlDialog directly, so no live or stopped check
      // applies.
      BgBroadcastPlayerFragment.this.showPushUrlDialog();
    }
  }
}
