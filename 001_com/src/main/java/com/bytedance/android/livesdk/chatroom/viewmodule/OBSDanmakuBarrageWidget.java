/*
 * Shows live-room chat as scrolling barrage items when the room allows landscape chat. onCreate
 * subscribes to chat, room and audio-chat messages; onMessage turns each qualifying one into a
 * BarrageMessage, and enqueueMessage appends it to a bounded pending list. displayNextBarrage then
 * moves one message onto the controller if fewer than 40 are on screen, and each reported removal
 * pulls the next, so the list drains as items leave. Visibility follows a data-center command, a
 * content-visibility event and the toolbar barrage button handled by BarrageToggleListener. Each
 * method first asks PatchProxy whether a redirect handles the call, skipping its body if so.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.barrage.BarrageSettingsDialog;
import com.bytedance.android.livesdk.chatroom.barrage.holder.BarrageMessageHolder;
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.BarrageToggle;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage;
import com.bytedance.android.livesdk.message.model.DanmakuMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.barrage.core.Barrage;
import com.ss.ugc.live.barrage.item.BarrageItem;
import com.ss.ugc.live.barrage.item.PriorityLineLayout;
import com.ss.ugc.live.barrage.view.BarrageLayout;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OBSDanmakuBarrageWidget extends com.bytedance.android.livesdk.barrage.IBarrageWidget implements Observer<KVData>, OnMessageListener {
    /**
     * Redirect consulted by PatchProxy at the start of each widget method; when its result is
     * supported the method body does not run.
     */
    public static ChangeQuickRedirect robustRedirect;
    BarrageLayout barrageLayout;
    /**
     * Receives the barrage holders built in displayNextBarrage and reports how many are currently
     * shown.
     */
    PriorityLineLayout barrageController;
    /**
     * Callbacks from the barrage library: info messages go to the room log, and each removal frees
     * a slot for the next pending message.
     */
    BarrageItem.BarrageListener barrageListener = new BarrageItem.BarrageListener() {
        public static ChangeQuickRedirect robustRedirect;

        @Override
        public final void onPrintInfo(String tag, String msg) {
            ChangeQuickRedirect changeQuickRedirect = robustRedirect;
            if (!PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 24114).isSupported) {
                HashMap hashMap = new HashMap();
                hashMap.put("event_name", "on_barrage_print_info");
                hashMap.put("tag", tag);
                hashMap.put("msg", msg);
                RoomJsonProvider.getInstance().log("ttlive_barrage", hashMap);
            }
        }

        @Override
        public final void onBarrageAdded(Barrage barrage) {
        }

        // One removed item leads to at most one new item, because displayNextBarrage adds a single
        // message per call.
        @Override
        public final void onBarrageRemoved(Barrage barrage) {
            ChangeQuickRedirect changeQuickRedirect = robustRedirect;
            if (!PatchProxy.proxy(new Object[]{barrage}, this, changeQuickRedirect, false, 24113).isSupported) {
                OBSDanmakuBarrageWidget.this.displayNextBarrage();
            }
        }
    };
    /**
     * Kept so onDestroy can unregister this widget from the same manager it registered with in
     * onCreate.
     */
    private IMessageManager messageManager;
    /**
     * Pending messages in arrival order, capped at 200; copy-on-write so message callbacks and
     * barrage-removal callbacks can both read and change it without explicit locking.
     */
    private final List<BarrageMessage> pendingMessages = new CopyOnWriteArrayList();
    private Room room;
    /**
     * Read once in onCreate from the room's auth status; when false, messages are never queued and
     * the visibility command is ignored.
     */
    private boolean landscapeChatEnabled;

    /**
     * Queues a message only while landscape chat is enabled, then immediately tries to display
     * one.
     */
    private void enqueueMessage(BarrageMessage barrageMessage) {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[]{barrageMessage}, this, changeQuickRedirect, false, 24130).isSupported && this.landscapeChatEnabled) {
            // keep at most 200 pending messages, dropping the oldest
            if (this.pendingMessages.size() >= 200) {
                this.pendingMessages.remove(0);
            }
            this.pendingMessages.add(barrageMessage);
            displayNextBarrage();
        }
    }

    /**
     * Called both when a message arrives and when a barrage leaves; does nothing if the view is
     * gone or either layout is not yet set.
     */
    public final void displayNextBarrage() {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24128).isSupported && isViewValid() && this.barrageLayout != null) {
            PriorityLineLayout priorityLineLayout = this.barrageController;
            // show at most 40 barrages at once
            if (priorityLineLayout != null && priorityLineLayout.getBarrageCount() < 40) {
                // Nothing to show; the next enqueue or removal will try again.
                if (this.pendingMessages.isEmpty()) {
                    return;
                }
                // Takes the oldest pending message. The alpha maps the stored setting from 0..1
                // into 0.32..1.0: a setting of 0 gives 0.32, 0.5 gives 0.66, and 1.0 gives 1.0.
                BarrageMessageHolder barrageMessageHolder = new BarrageMessageHolder(LayoutInflater.from(this.context).inflate(2131693419, (ViewGroup) null), 16.0f, ((LivePluginProperties.barrageAlpha.getValue().floatValue() * 0.68f) + 0.32f) * 1.0f, this.pendingMessages.remove(0));
                // The second argument false is passed unchanged to the controller's addBarrage.
                this.barrageController.addBarrage(barrageMessageHolder.holder, false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131693445;
    }

    /**
     * Handles the "cmd_barrage_visibility" value; its data must be an Integer view-visibility
     * constant, and it is applied to the content view only when landscape chat is enabled.
     */
    @Override
    public void onChanged(KVData data) {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24123).isSupported && data != null) {
            int intValue = ((Integer) data.getData()).intValue();
            if (this.landscapeChatEnabled) {
                UIUtils.setViewVisibility(this.contentView, intValue);
            }
        }
    }

    @Override
    public void onCreate() {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24126).isSupported) {
            // Superclass setup runs first so dataCenter and the views are available to the steps
            // below.
            super.onCreate();
            ((Boolean) this.dataCenter.get("data_is_anchor")).booleanValue();
            IMessageManager iMessageManager = (IMessageManager) this.dataCenter.get("data_message_manager");
            this.messageManager = iMessageManager;
            if (iMessageManager != null) {
                // Registers for three message types; onMessage handles exactly these and ignores
                // any other type.
                iMessageManager.addMessageListener(MessageType.CHAT.getIntType(), this);
                this.messageManager.addMessageListener(MessageType.ROOM.getIntType(), this);
                this.messageManager.addMessageListener(MessageType.AUDIO_CHAT.getIntType(), this);
            }
            Room room = (Room) this.dataCenter.get("data_room", null);
            this.room = room;
            // Room comes from the data center under "data_room" and is dereferenced here without a
            // null check.
            this.landscapeChatEnabled = room.getRoomAuthStatus().isEnableLandscapeChat();
            // Posting to the container view defers the setup task to the view's message queue,
            // after the current pass completes.
            this.containerView.post(new OBSDanmakuSetupTask(this));
            if (this.landscapeChatEnabled) {
                // The toolbar barrage button gets a listener only for rooms that allow landscape
                // chat.
                ToolbarManager.getRoomToolbar().setButtonClickListener(ToolbarButton.BARRAGE, new BarrageToggleListener());
            }
            if (!this.landscapeChatEnabled) {
                // INVISIBLE keeps the content view's layout space while hiding it.
                this.contentView.setVisibility(View.INVISIBLE);
            }
            // Delivers "cmd_barrage_visibility" values to onChanged.
            this.dataCenter.observe("cmd_barrage_visibility", this);
            ((AutoDisposeObservable) EventBus.getInstance().toObservable(ContentVisibilityEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind(this))).subscribe(new DanmakuVisibilityConsumer(this));
        }
    }

    /**
     * Unregisters from the message manager and the data center before the superclass teardown, so
     * no callbacks reach the widget afterwards.
     */
    @Override
    public void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24127).isSupported) {
            IMessageManager iMessageManager = this.messageManager;
            if (iMessageManager != null) {
                iMessageManager.removeMessageListener(this);
            }
            BarrageLayout barrageLayout = this.barrageLayout;
            if (barrageLayout != null) {
                barrageLayout.update();
            }
            this.dataCenter.removeObserver(this);
            super.onDestroy();
        }
    }

    /**
     * Ignores messages once the view is invalid; otherwise routes by type to enqueueMessage.
     */
    @Override
    public void onMessage(IMessage message) {
        ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24122).isSupported && isViewValid()) {
            BaseMessage baseMessage = (BaseMessage) message;
            switch (baseMessage.getMessageType()) {
                case CHAT:
                    // Chat messages are cast directly to BarrageMessage and queued as they are.
                    enqueueMessage((BarrageMessage) baseMessage);
                    return;
                case ROOM:
                    ChatMessage chatMessage = (ChatMessage) baseMessage;
                    // Room messages become barrages only when flagged with sendBarrage; the new
                    // BarrageMessage carries just the content text.
                    if (chatMessage.sendBarrage) {
                        BarrageMessage barrageMessage = new BarrageMessage();
                        barrageMessage.content = chatMessage.content;
                        enqueueMessage(barrageMessage);
                        return;
                    }
                    return;
                case AUDIO_CHAT:
                    DanmakuMessage danmakuMessage = (DanmakuMessage) baseMessage;
                    // Audio-chat danmaku with null or empty content are dropped; others are copied
                    // into a new BarrageMessage with only the content set.
                    if (TextUtils.isEmpty(danmakuMessage.content)) {
                        return;
                    }
                    BarrageMessage danmakuBarrage = new BarrageMessage();
                    danmakuBarrage.content = danmakuMessage.content;
                    enqueueMessage(danmakuBarrage);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Drives the toolbar barrage button: official rooms toggle the barrage on click and persist
     * the choice, other rooms open the barrage settings dialog.
     */
    public final class BarrageToggleListener implements ToolbarListener.ToolbarViewListener {
        public static ChangeQuickRedirect robustRedirect;
        /**
         * Created on the first click in a non-official room and reused until unbindView clears it.
         */
        private Dialog settingsDialog;
        private View barrageButtonView;
        /**
         * Overwritten from the stored landscape-barrage setting in bindView.
         */
        private boolean barrageEnabled = true;
        /**
         * Set to 1 in bindView for official rooms; otherwise it keeps its default of 0, which
         * sends clicks to the settings dialog.
         */
        private int roomType;

        BarrageToggleListener() {
        }

        @Override
        public final void bindView(View view, DataCenter dataCenter) {
            ChangeQuickRedirect changeQuickRedirect = robustRedirect;
            if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 24117).isSupported) {
                this.barrageButtonView = view;
                Room room = (Room) dataCenter.get("data_room", null);
                this.barrageEnabled = LivePluginProperties.landscapeBarrageEnabled.getValue().booleanValue();
                if (room != null && room.isOfficial()) {
                    this.roomType = 1;
                    if (this.barrageEnabled) {
                        view.setBackgroundResource(2130845480);
                        OBSDanmakuBarrageWidget.this.contentView.setVisibility(View.VISIBLE);
                        return;
                    }
                    view.setBackgroundResource(2130845479);
                    OBSDanmakuBarrageWidget.this.contentView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public final void onToolbarEvent(ToolbarCommand toolbarCommand) {
            ChangeQuickRedirect changeQuickRedirect = robustRedirect;
            if (!PatchProxy.proxy(new Object[]{toolbarCommand}, this, changeQuickRedirect, false, 24120).isSupported) {
                if (this.barrageEnabled) {
                    return;
                }
                if (toolbarCommand instanceof BarrageToggle) {
                    this.barrageEnabled = ((BarrageToggle) toolbarCommand).enabled;
                }
                if (this.barrageEnabled) {
                    this.barrageButtonView.setBackgroundResource(2130845480);
                    ToastUtils.showToast(2131570337);
                    OBSDanmakuBarrageWidget.this.contentView.setVisibility(View.VISIBLE);
                    return;
                }
                this.barrageButtonView.setBackgroundResource(2130845479);
                ToastUtils.showToast(2131570336);
                OBSDanmakuBarrageWidget.this.contentView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final void onClick(View view) {
            boolean isPortrait;
            ChangeQuickRedirect changeQuickRedirect = robustRedirect;
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24119).isSupported) {
                if (this.roomType == 1) {
                    boolean enabled = !this.barrageEnabled;
                    this.barrageEnabled = enabled;
                    if (enabled) {
                        this.barrageButtonView.setBackgroundResource(2130845480);
                        ToastUtils.showToast(2131570337);
                        OBSDanmakuBarrageWidget.this.contentView.setVisibility(View.VISIBLE);
                    } else {
                        this.barrageButtonView.setBackgroundResource(2130845479);
                        ToastUtils.showToast(2131570336);
                        OBSDanmakuBarrageWidget.this.contentView.setVisibility(View.INVISIBLE);
                    }
                    // Persisting here makes the next bindView start from the same state.
                    LivePluginProperties.landscapeBarrageEnabled.setValue(Boolean.valueOf(this.barrageEnabled));
                    return;
                }
                if (this.settingsDialog == null) {
                    this.settingsDialog = new BarrageSettingsDialog(OBSDanmakuBarrageWidget.this.context, new SettingsListener(this));
                }
                // Guards against calling show on a dialog that is already open when the button is
                // tapped repeatedly.
                if (!this.settingsDialog.isShowing()) {
                    this.settingsDialog.show();
                }
                HashMap hashMap = new HashMap();
                OBSDanmakuBarrageWidget widget = OBSDanmakuBarrageWidget.this;
                ChangeQuickRedirect widgetRedirect = OBSDanmakuBarrageWidget.robustRedirect;
                // Works out whether the room is portrait: a supported redirect result is used
                // first, then "data_is_portrait" from the widget's data center, defaulting to
                // false when there is no data center.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], widget, widgetRedirect, false, 24131);
                if (proxyResult.isSupported) {
                    isPortrait = ((Boolean) proxyResult.result).booleanValue();
                } else if (widget.dataCenter != null) {
                    isPortrait = widget.dataCenter.get("data_is_portrait", Boolean.FALSE).booleanValue();
                } else {
                    isPortrait = false;
                }
                // Portrait is reported as "0" and any other orientation as "1".
                hashMap.put("room_orientation", isPortrait ? "0" : "1");
                EventTracker.getInstance().log("landscape_barrage_settings_click", hashMap, new ReportBuilder().roomId("live").contentType("click").eventType("live_detail"), Room.class);
            }
        }

        @Override
        public final void unbindView(View view, DataCenter dataCenter) {
            ChangeQuickRedirect changeQuickRedirect = robustRedirect;
            if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 24118).isSupported) {
                Dialog dialog = this.settingsDialog;
                if (dialog != null) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, null, OBSDanmakuBarrageWidget$BarrageToggleListener$1.robustRedirect, true, 24116).isSupported) {
                        dialog.dismiss();
                    }
                }
                this.settingsDialog = null;
            }
        }
    }
}
