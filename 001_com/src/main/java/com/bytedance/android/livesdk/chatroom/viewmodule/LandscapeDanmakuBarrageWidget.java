/*
 * Shows live chat texts and gift events as scrolling barrage items over the landscape live view.
 * Chat, room and voice-chat messages reach onMessage, and gift events arrive from the event bus;
 * both are kept in first-in-first-out queues capped at 200 entries, with the oldest dropped first.
 * Items are drawn one per call through barrageController while it holds fewer than 40, and each
 * time a barrage leaves the screen the listener pulls the next one, preferring queued gift events.
 * Whether the overlay is visible depends on the room's landscape-chat permission, a data-center
 * command and the toolbar switch in BarrageToolbarListener. onCreate registers every listener, and
 * onDestroy removes them and disposes any timers.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.barrage.BarrageSettingsDialog;
import com.bytedance.android.livesdk.chatroom.giftdanmaku.GiftDanmakuItem;
import com.bytedance.android.livesdk.chatroom.barrage.holder.DanmakuTextHolder;
import com.bytedance.android.livesdk.chatroom.barrage.holder.GiftDanmakuHolder;
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.GiftInfoEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.BarrageSwitchCommand;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveDanmakuConfig;
import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage;
import com.bytedance.android.livesdk.message.model.DanmakuMessage;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.ss.ugc.live.barrage.item.BarrageItem;
import com.ss.ugc.live.barrage.item.PriorityLineLayout;
import com.ss.ugc.live.barrage.item.TimeSlotLayout;
import com.ss.ugc.live.barrage.core.Barrage;
import com.ss.ugc.live.barrage.model.ViewBarrage;
import com.ss.ugc.live.barrage.view.BarrageLayout;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 直播横屏画面的直播间弹幕
 */
public class LandscapeDanmakuBarrageWidget extends LiveWidget implements Observer<KVData>, OnMessageListener {
  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  BarrageLayout barrageLayout;

  TimeSlotLayout barrageLayoutWrapper;

  PriorityLineLayout barrageController;

  BarrageLayout secondaryBarrageLayout;

  /**
   * Chat texts waiting for screen space, taken from index 0. Entries are added and removed both by
   * message callbacks and by barrage-removal callbacks.
   */
  private final List<BarrageMessage> pendingChatMessages = new CopyOnWriteArrayList<>();

  /**
   * Gift events waiting for screen space. Like the chat queue, it is capped at 200 and read from
   * the front.
   */
  public final List<GiftInfoEvent> barrageEvents = new CopyOnWriteArrayList<>();

  /**
   * Read once when the widget is built. Its giftDanmakuMaxCount limits how many gift items may be
   * on screen at the same time.
   */
  LiveDanmakuConfig danmakuConfig = LiveConfigSettingKeys.LIVE_DANMAKU_CONFIG.getValue();

  private IMessageManager messageManager;

  /**
   * 房间是否开启横屏弹幕
   */
  boolean barrageEnabled;

  /**
   * Gift items currently on screen. The listener adds each one when it appears and removes it when
   * it leaves, so the set's size is the live gift count.
   */
  public Set<GiftDanmakuItem> activeBarrages = new HashSet<>();

  private Room room;

  LinkedHashMap<String, GiftInfoEvent> batchedEvents = new LinkedHashMap<>();

  /**
   * Emits one value after 3000 ms, waiting on the io scheduler and delivering on the main thread.
   * As a cold Observable it does nothing until something subscribes.
   */
  Observable<Long> batchTimer = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());

  /**
   * Holds the batch timer subscription so onDestroy can cancel it. A null value means no
   * subscription was stored.
   */
  Disposable batchDisposable = null;

  LinkedHashMap<String, GiftInfoEvent> pendingEvents = new LinkedHashMap<>();

  Observable<Long> pendingTimer = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());

  /**
   * Holds the pending timer subscription so onDestroy can cancel it. A null value means no
   * subscription was stored.
   */
  Disposable pendingDisposable = null;

  @Override
  public int getLayoutId() {
    return R.layout.ttlive_room_barrage_landscape;
  }

  @Override
  public void onChanged(KVData kvData) {
    if (kvData == null) {
      return;
    }

    // The value is a View visibility constant that goes straight to setViewVisibility, for example
    // View.INVISIBLE to hide the overlay.
    int type = kvData.getData();

    // When the room does not allow landscape chat, the command is ignored, so it cannot reveal the
    // overlay.
    if (barrageEnabled) {
      UIUtils.setViewVisibility(contentView, type);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    ((Boolean) dataCenter.get("data_is_anchor")).booleanValue();
    messageManager = dataCenter.get("data_message_manager");
    if (messageManager != null) {
      // The same listener is registered for all three message types, so onMessage tells them apart
      // by message type.
      messageManager.addMessageListener(MessageType.CHAT.getIntType(), this);
      messageManager.addMessageListener(MessageType.ROOM.getIntType(), this);
      messageManager.addMessageListener(MessageType.AUDIO_CHAT.getIntType(), this);
    }
    room = dataCenter.get("data_room", null);
    // Room permission for landscape chat. Both queues and the initial visibility depend on it.
    barrageEnabled = room.getRoomAuthStatus().isEnableLandscapeChat();
    // post defers the task to a later pass of the UI thread's message queue instead of running it
    // inside onCreate.
    containerView.post(new ContainerPostTask(this));

    if (barrageEnabled) {
      ToolbarManager.getRoomToolbar().setButtonClickListener(ToolbarButton.BARRAGE, new BarrageToolbarListener());
    }

    // 初始时关闭弹幕
    if (!barrageEnabled) {
      // INVISIBLE hides the overlay but keeps its layout space, so later VISIBLE switches do not
      // cause a relayout.
      contentView.setVisibility(View.INVISIBLE);
    }

    dataCenter.observe("cmd_barrage_visibility", this);
    EventBus.getInstance().toObservable(ContentVisibilityEvent.class).observeOn(AndroidSchedulers.mainThread()).as(
        AutoDispose.bind(this)).subscribe(new LandscapeDanmakuVisibilityConsumer(this));
    EventBus.getInstance().toObservable(GiftInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).as(
        AutoDispose.bind(this)).subscribe(new BarrageEventConsumer(this));
  }

  @Override
  public void onDestroy() {
    if (messageManager != null) {
      messageManager.removeMessageListener(this);
    }
    if (barrageLayout != null) {
      barrageLayout.update();
    }
    if (barrageLayoutWrapper != null) {
      secondaryBarrageLayout.update();
    }
    dataCenter.removeObserver(this);
    if (batchDisposable != null) {
      batchDisposable.dispose();
    }
    if (pendingDisposable != null) {
      pendingDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public void onMessage(IMessage message) {
    // Messages that arrive after the view has been torn down are dropped rather than queued.
    if (!isViewValid()) {
      return;
    }
    BaseMessage baseMessage = (BaseMessage) message;
    switch (baseMessage.getMessageType()) {
      case CHAT:
        BarrageMessage msg = (BarrageMessage) baseMessage;
        enqueueChatMessage(msg);
        break;
      case ROOM:
        ChatMessage barrageMessage = (ChatMessage) baseMessage;
        // Only room messages flagged with sendBarrage are shown. Just their content is copied into
        // a new BarrageMessage.
        if (barrageMessage.sendBarrage) {
          BarrageMessage m = new BarrageMessage();
          m.content = barrageMessage.content;
          enqueueChatMessage(m);
        }
        break;
      // 语音弹幕
      case AUDIO_CHAT:
        DanmakuMessage comment = (DanmakuMessage) baseMessage;
        // TextUtils.isEmpty treats null and "" as empty, so voice comments with no text are
        // skipped.
        if (!TextUtils.isEmpty(comment.content)) {
          BarrageMessage m = new BarrageMessage();
          m.content = comment.content;
          enqueueChatMessage(m);
        }
        break;
      default:
        break;
    }
  }

  private void enqueueChatMessage(BarrageMessage msg) {
    if (!barrageEnabled) {
      return;
    }
    // Once 200 messages are waiting, the oldest is removed before the new one is added, so the
    // queue never grows past 200.
    if (pendingChatMessages.size() >= 200) {
      pendingChatMessages.remove(0);
    }
    pendingChatMessages.add(msg);
    // Tries to show a message right away. If there is no room on screen, it stays queued until a
    // barrage is removed.
    showNextChatBarrage();
  }

  public final void showNextChatBarrage() {
    // Returns until the view is valid and both barrage objects exist. Messages queued before then
    // stay in the list.
    if (!isViewValid() || barrageLayout == null || barrageController == null) {
      return;
    }
    // When 40 barrages are already on screen, nothing is taken from the queue. The next removal
    // callback calls this method again.
    if (barrageController.getBarrageCount() >= 40 || pendingChatMessages.isEmpty()) {
      return;
    }
    // Only one message is shown per call. The rest wait for later calls from enqueueChatMessage or
    // onBarrageRemoved.
    BarrageMessage msg = pendingChatMessages.remove(0);
    DanmakuTextHolder holder = new DanmakuTextHolder(LayoutInflater.from(context)
        .inflate(R.layout.ttlive_landscape_danmaku_text, null), msg);
    ViewBarrage barrageView = holder.getBarrageView();
    barrageController.addBarrage(barrageView, false);
  }

  void showBarrage(GiftInfoEvent data) {
    // Same cap of 200 as the chat queue: the oldest gift event is dropped first.
    if (barrageEvents.size() >= 200) {
      barrageEvents.remove(0);
    }
    barrageEvents.add(data);
    showNextEventBarrage();
  }

  public final void showNextEventBarrage() {
    if (!isViewValid() || barrageLayout == null || barrageController == null) {
      return;
    }
    if (barrageController.getBarrageCount() >= 40 || barrageEvents.isEmpty()) {
      return;
    }
    // Gift items also have their own limit. For example, with giftDanmakuMaxCount 3 and three
    // gifts on screen, the event waits even if fewer than 40 barrages are showing.
    if (activeBarrages.size() >= danmakuConfig.giftDanmakuMaxCount) {
      return;
    }
    GiftInfoEvent data = barrageEvents.remove(0);
    GiftDanmakuHolder holder = new GiftDanmakuHolder(
        LayoutInflater.from(context).inflate(R.layout.ttlive_landscape_danmaku_gift, null), data);
    GiftDanmakuItem barrageEffect = holder.getGiftEffect();
    barrageController.addBarrage(barrageEffect, false);
  }

  Boolean isPortrait() {
    if (dataCenter != null) {
      // Falls back to FALSE when the key is absent, and also when dataCenter is null below.
      return dataCenter.get("data_is_portrait", Boolean.FALSE);
    }
    return Boolean.FALSE;
  }

  /**
   * Drives the queues. Each removal frees a slot, and this listener fills it with the next waiting
   * item.
   */
  BarrageItem.BarrageListener listener = new BarrageItem.BarrageListener() {
    @Override
    public final void onBarrageAdded(Barrage barrage) {
      if (barrage instanceof GiftDanmakuItem) {
        GiftDanmakuItem effect = (GiftDanmakuItem) barrage;
        activeBarrages.add(effect);
      }
    }

    @Override
    public final void onBarrageRemoved(Barrage barrage) {
      if (barrage instanceof GiftDanmakuItem) {
        GiftDanmakuItem effect = (GiftDanmakuItem) barrage;
        activeBarrages.remove(effect);
        // After a gift item leaves, queued gift events go first and chat waits. If no gift is
        // queued, control falls through to the chat queue.
        if (!barrageEvents.isEmpty()) {
          showNextEventBarrage();
          return;
        }
      }
      // Reached after a non-gift item is removed, or after a gift is removed with no gift queued.
      // In these cases only chat is tried, even if gift events are waiting.
      showNextChatBarrage();
    }

    @Override
    public final void onPrintInfo(String tag, String message) {
      // Forwards the barrage engine's diagnostic text to the room log under the name
      // "ttlive_barrage".
      Map<String, String> params = new HashMap<>();
      params.put("event_name", "on_barrage_print_info");
      params.put("tag", tag);
      params.put("msg", message);
      RoomJsonProvider.getInstance().log("ttlive_barrage", params);
    }
  };

  /**
   * 横屏弹幕的工具栏组件，可以负责设置弹幕的开关
   */
  public final class BarrageToolbarListener implements ToolbarListener.ToolbarViewListener {

    private Dialog settingsDialog;

    // 弹幕开关状态
    private boolean barrageEnabled = true;
    private View buttonView;

    //房间基本状态
    private int roomType;

    BarrageToolbarListener() {
    }

    @Override
    public final void bindView(View view, DataCenter dataCenter) {
      buttonView = view;
      Room room = dataCenter.get("data_room", null);
      // Restores the user's last saved switch state.
      barrageEnabled = LivePluginProperties.LANDSCAPE_BARRAGE_ENABLED.getValue();
      if (room != null && room.isOfficial()) {
        roomType = 1;
      } else {
        // For rooms that are not official, the method returns here, leaving roomType at 0 and the
        // overlay's visibility unchanged.
        return;
      }
      if (barrageEnabled) {
        view.setBackgroundResource(R.drawable.ttlive_barrage_button);
        contentView.setVisibility(View.VISIBLE);
      } else {
        view.setBackgroundResource(R.drawable.ttlive_barrage_button_off_official);
        contentView.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand barrageStateChanged) {
      // Only switch commands are handled. Any other toolbar command is ignored.
      if (!(barrageStateChanged instanceof BarrageSwitchCommand)) {
        return;
      }
      if (barrageStateChanged instanceof BarrageSwitchCommand) {
        this.barrageEnabled = ((BarrageSwitchCommand) barrageStateChanged).enabled;
      }
      if (barrageEnabled) {
        buttonView.setBackgroundResource(R.drawable.ttlive_barrage_button);
        ToastUtils.showToast(R.string.ttlive_toast_barrage_on);
        contentView.setVisibility(View.VISIBLE);
      } else {
        buttonView.setBackgroundResource(R.drawable.ttlive_barrage_button_off_official);
        ToastUtils.showToast(R.string.ttlive_toast_barrage_off);
        contentView.setVisibility(View.INVISIBLE);
      }
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
      // Dismisses any open settings dialog when the button is unbound, and drops the reference so
      // a later click builds a new one.
      if (settingsDialog != null) {
        settingsDialog.dismiss();
      }
      settingsDialog = null;
    }

    @Override
    public final void onClick(View v) {
      // In official rooms, a click flips the switch, updates the button, overlay and toast, and
      // saves the new state before returning. No click event is logged.
      if (roomType == 1) {
        barrageEnabled = !barrageEnabled;
        if (barrageEnabled) {
          buttonView.setBackgroundResource(R.drawable.ttlive_barrage_button);
          ToastUtils.showToast(R.string.ttlive_toast_barrage_on);
          contentView.setVisibility(View.VISIBLE);
        } else {
          buttonView.setBackgroundResource(R.drawable.ttlive_barrage_button_off_official);
          ToastUtils.showToast(R.string.ttlive_toast_barrage_off);
          contentView.setVisibility(View.INVISIBLE);
        }
        LivePluginProperties.LANDSCAPE_BARRAGE_ENABLED.setValue(barrageEnabled);
        return;
      }
      if (roomType != 1 && settingsDialog == null) {
        // The dialog is created on the first click and reused for later ones.
        settingsDialog = new BarrageSettingsDialog(context, new SettingsDialogCallback(this));
      }
      if (!settingsDialog.isShowing()) {
        settingsDialog.show();
      }

      Map<String, String> params = new HashMap<>();
      // The click event is logged with "0" for portrait and "1" for any other orientation.
      String orientation = isPortrait() ? "0" : "1";
      params.put("room_orientation", orientation);

      EventTracker.getInstance()
          .sendLog("landscape_barrage_settings_click", params,
              new ReportBuilder().roomId("live").contentType("click").eventType("live_detail"), Room.class);
    }
  }
}
