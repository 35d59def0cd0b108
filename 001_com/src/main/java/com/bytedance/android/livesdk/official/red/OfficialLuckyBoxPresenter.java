/*
 * Drives the lucky box entry point of a live room. onBind reads the room and flags from the shared
 * dataCenter, registers for lucky box messages and replays a saved message. For viewers it also
 * loads the boxes already running. onMessage turns each accepted box message into a
 * RedEnvelopeState with one-second countdowns and stores it in pendingState. It may then echo the
 * box into the chat, and it refreshes the view. pendingState is the shared state: onEvent and the
 * repeat check compare against its boxId, and clearPendingRush and onUnbind reset it.
 */
package com.bytedance.android.livesdk.official.red;

import android.text.TextUtils;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.bytedance.android.livesdk.chatroom.model.RoomList;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil;
import com.bytedance.android.livesdk.utils.rx.IntervalTicker;
import com.bytedance.android.livesdk.utils.RxTimers;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.message.MessageDataFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class OfficialLuckyBoxPresenter extends BasePresenter<OfficialLuckyBoxPresenter.IView> implements OnMessageListener {
  /**
   * Read at the start of most methods and passed to PatchProxy.proxy; a patch that reports
   * isSupported replaces the body.
   */
  public static ChangeQuickRedirect patchRedirect;
  public static ChangeQuickRedirect changeQuickRedirect;
  String enterSource;
  Room room;
  /**
   * The box currently shown, or null; a later message with the same boxId counts as a repeat.
   */
  public RedEnvelopeState pendingState;
  private boolean isAnchor;
  private boolean isPortrait;

  /**
   * Removes the saved message from dataCenter so a later onBind has nothing to replay, drops
   * pendingState and redraws without a box.
   */
  void clearPendingRush() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 36046).isSupported) {
      return;
    }
    dataCenter.put("official_lucky_box_message", null);
    this.pendingState = null;
    getView().refresh();
  }

  public final long remainingSeconds(FollowMessage message) {
    ChangeQuickRedirect redirect = patchRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, redirect, false, 36043);
    if (proxy.isSupported) {
      return ((Long)proxy.result).longValue();
    }
    // delayTime is in seconds, while sendTime and server time are in milliseconds; elapsed time is
    // cut to whole seconds before subtracting. Example: delayTime 30 with 12,500 ms elapsed gives
    // 30 - 12 = 18. Once the delay has passed, the result stays at 0.
    return Math.max(0L, message.delayTime - (LiveNtpUtil.getServerTime() - message.sendTime) / 1000L);
  }

  public final Observable<ApiResponse2<RoomList>> requestRushedList(RedEnvelopeState state) {
    ChangeQuickRedirect redirect = patchRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, redirect, false, 36034);
    if (proxy.isSupported) {
      return (Observable)proxy.result;
    }
    // state.message must be non-null and room must already be set by onBind.
    return ((IntervalTicker)ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class).fetchRushedList("https://api.example/webcast/luckybox/rushed/list/", state.message.boxId, this.room.getId(), state.message.boxType).compose(RxUtils.createSubject()).as(RxTimers.asTicker())).toObservable();
  }

  @Override
  public final String getKey() {
    return "OfficialLuckyBoxPresenter";
  }

  public final void handleError(Throwable throwable) {
    reportError(throwable);
  }

  final void onRequestError(Throwable throwable) {
    reportError(throwable);
  }

  /** Asks the server again for the boxes running in the room (a box's time ran out before it was used up). */
  public final void fetchLuckyBoxes() {
    ((AutoDisposeObservable)ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class).fetchCurrentList("https://api.example/webcast/luckybox/box/list/", this.room.getId()).compose(RxUtils.createSubject()).as(bindToLifecycle())).subscribe(new BoxMessageConsumer(this), new BoxListErrorConsumer(this));
  }

  @Override
  public final void onBind(IView view) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 36041).isSupported) {
      return;
    }
    super.onBind(view);
    // data_is_anchor and data_is_portrait are unboxed directly, so binding throws if either key is
    // missing.
    this.room = (Room)this.dataCenter.get("data_room");
    this.isAnchor = ((Boolean)this.dataCenter.get("data_is_anchor")).booleanValue();
    this.enterSource = ((String)this.dataCenter.get("data_enter_source"));
    FollowMessage savedMessage = (FollowMessage)this.dataCenter.get("official_lucky_box_message");
    this.isPortrait = ((Boolean)this.dataCenter.get("data_is_portrait")).booleanValue();
    if (this.messageManager != null)
      this.messageManager.addMessageListener(MessageType.LUCKY_BOX.getIntType(), this);
    ((AutoDisposeObservable)EventBus.getInstance().observe(ChatroomEvent.class).as(bindToLifecycle())).subscribe(new PresenterEventConsumer(this));
    // The replay passes through the same checks as a live message, so a message already inserted
    // into the chat, or one with no amount, is dropped.
    if (savedMessage != null) {
      onMessage(savedMessage);
    }
    // Only viewers load the running boxes, using the same request as fetchLuckyBoxes.
    if (!this.isAnchor) {
      // load the boxes already running in the room
      if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36052).isSupported)
        ((AutoDisposeObservable)ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class).fetchCurrentList("https://api.example/webcast/luckybox/box/list/", this.room.getId()).compose(RxUtils.createSubject()).as(bindToLifecycle())).subscribe(new BoxMessageConsumer(this), new BoxListErrorConsumer(this));
    }
  }

  public final void onEvent(ChatroomEvent event) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[]{event}, this, redirect, false, 36039).isSupported) {
      return;
    }
    // Only type 1 events count, and their payload must be a FollowMessage or the cast throws.
    if (event.type != 1) {
      return;
    }
    FollowMessage message = (FollowMessage)event.payload;
    // Shows the rush state only for the box already pending and ignores every other case.
    if ((this.pendingState == null) || (this.pendingState.message == null) || (this.pendingState.message.boxId != message.boxId)) {
      return;
    }
    this.getView().showRushState(this.pendingState);
  }

  @Override
  public final void onMessage(IMessage message) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[]{message}, this, redirect, false, 36044).isSupported) {
      return;
    }
    if (!(message instanceof FollowMessage)) {
      return;
    }
    FollowMessage boxMessage = (FollowMessage)message;
    // inserted is set just before the presenter puts the message into the chat, so a copy
    // delivered back to this listener stops here.
    if (boxMessage.inserted) {
      return;
    }
    // A message with zero or negative amount is dropped without a report.
    if (boxMessage.amount <= 0) {
      return;
    }
    JSONObject extra = new JSONObject();
    JsonUtils.putLong(extra, "box_id", boxMessage.boxId);
    EventReporter.report("ttlive_official_luckybox_message_received", 1, extra);
    // A repeat of the pending box is counted and dropped, and the existing state is kept.
    if ((this.pendingState != null) && (this.pendingState.message != null) && (this.pendingState.message.boxId == boxMessage.boxId)) {
      EventReporter.report("ttlive_official_luckybox_message_received_repeat", 1, extra);
      return;
    }
    // The old box is cleared before the new one is checked. If this message then proves invalid,
    // the view is left with no box.
    clearPendingRush();
    long delaySeconds = remainingSeconds(boxMessage);
    ChangeQuickRedirect durationRedirect = patchRedirect;
    // The rush window opens when the delay ends, at sendTime + delayTime * 1000 ms. Before that
    // moment the full rushDuration remains; after it, whole elapsed seconds are subtracted.
    // Example: rushDuration 60 and 15,400 ms past the delay gives 60 - 15 = 45, clamped at 0.
    PatchProxyResult durationResult = PatchProxy.proxy(new Object[]{boxMessage}, this, durationRedirect, false, 36038);
    // seconds left of the rush window that starts once the delay is over
    long durationSeconds = durationResult.isSupported ? ((Long)durationResult.result).longValue() : Math.max(0L, (LiveNtpUtil.getServerTime() < boxMessage.sendTime + boxMessage.delayTime * 1000) ? boxMessage.rushDuration : boxMessage.rushDuration - (LiveNtpUtil.getServerTime() - (boxMessage.sendTime + boxMessage.delayTime * 1000)) / 1000L);
    // A status 0 box with both delay and window used up is only reported. A box with any other
    // status is still shown, even with no countdowns.
    if ((boxMessage.status == 0) && (delaySeconds <= 0L) && (durationSeconds <= 0L)) {
      EventReporter.report("ttlive_official_luckybox_message_received_invalid", 1, extra);
      return;
    }
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36053).isSupported) {
      Map params = new HashMap();
      params.put("user_id", String.valueOf(ServiceManager.getService(UserHostService.class).user().getCurrentUserId()));
      EventTracker.getInstance().sendLog("red_envelope_icon_show", params, new Object[] { new ReportBuilder(), new EventPageInfo(), Room.class });
    }
    RedEnvelopeState state = new RedEnvelopeState();
    state.message = boxMessage;
    // take(n + 1) on an interval starting at 0 emits the values 0 through n, one per second with
    // the first at once. For example, 45 seconds left gives 46 ticks.
    if ((boxMessage.rushDuration > 0L) && (durationSeconds > 0L)) {
      state.openCountdown = ((IntervalTicker)IntervalTicker.interval(0L, 1L, TimeUnit.SECONDS).take(durationSeconds + 1L).map(new RemainingTimeMapper(durationSeconds)).observeOn(AndroidSchedulers.mainThread()).as(RxTimers.asTicker())).toObservable();
    }
    // Only one countdown is subscribed here: the delay one if a delay remains, otherwise the
    // window one. With neither, no timer runs, and both subscriptions are bound to the lifecycle.
    if ((boxMessage.delayTime > 0) && (delaySeconds > 0L)) {
      state.rushCountdown = ((IntervalTicker)IntervalTicker.interval(0L, 1L, TimeUnit.SECONDS).take(delaySeconds + 1L).map(new ElapsedTimeMapper(delaySeconds)).observeOn(AndroidSchedulers.mainThread()).as(RxTimers.asTicker())).toObservable();
      ((AutoDisposeObservable)state.rushCountdown.as(bindToLifecycle())).subscribe(new CountdownCompleteConsumer(this, state, boxMessage), new PresenterErrorForwardConsumer(this));
    } else if (state.openCountdown != null) {
      ((AutoDisposeObservable)state.openCountdown.as(bindToLifecycle())).subscribe(new CountdownEndConsumer(this, state, boxMessage), new PresenterErrorRelayConsumer(this));
    }
    // Assigned after the subscriptions; from here on this box is the reference for repeat checks
    // and onEvent.
    this.pendingState = state;
    // A message with displayText goes into the chat itself, marked inserted first so its echo is
    // skipped, and it gets a base message if it has none. Otherwise, in portrait only, a push line
    // is inserted when push content exists and showPush is true. showPush is then cleared, so the
    // same message object pushes once.
    if ((this.messageManager != null) && (boxMessage.displayText != null)) {
      boxMessage.inserted = true;
      if (boxMessage.baseMessage == null) {
        boxMessage.baseMessage = MessageDataFactory.create(this.room.getId(), true);
      }
      this.messageManager.insertMessage(boxMessage, true);
    } else if ((this.messageManager != null) && (this.isPortrait) && (boxMessage.pushInfo != null) && (!TextUtils.isEmpty(boxMessage.pushInfo.content)) && (boxMessage.showPush)) {
      IMessage pushMessage = ServiceManager.getService(RoomService2.class).getRoomPushMessage(this.room.getId(), null, "", 10, boxMessage.pushInfo.content, "#FF0859", "12", String.valueOf(boxMessage.boxId));
      this.messageManager.insertMessage(pushMessage, true);
      boxMessage.showPush = false;
    }
    this.getView().refresh();
  }

  @Override
  public final void onUnbind() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 36051).isSupported) {
      return;
    }
    // Drops the pending box but leaves the dataCenter entry untouched.
    this.pendingState = null;
    super.onUnbind();
  }

  /**
   * refresh follows clearPendingRush and each stored box; showRushState receives the pending box
   * from onEvent.
   */
  public static abstract interface IView extends IWidget {
    public abstract void refresh();

    public abstract void showRushState(OfficialLuckyBoxPresenter.RedEnvelopeState state);
  }

  /**
   * One box's message plus two countdowns: openCountdown is null when no window remains, and
   * rushCountdown is null when no delay remains.
   */
  public static final class RedEnvelopeState {
    public FollowMessage message;
    public Observable<Integer> openCountdown;
    public Observable<Integer> rushCountdown;
  }
}
