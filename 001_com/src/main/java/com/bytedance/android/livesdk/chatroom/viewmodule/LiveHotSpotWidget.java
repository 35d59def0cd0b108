/*
 * Shows a room's trending hotspot topic in a small label and keeps it current. onInit binds the
 * views. onLoad reads the room, anchor flag and message manager from the data center, registers
 * for hotspot messages, shows the room's starting topic, sizes the label by room type and starts
 * observing keyboard status. After that, onMessage replaces or clears the topic and onChanged
 * hides or restores it, both through showTopic and the shared trendingTopic field. onUnload
 * detaches both sources and dismisses any dialog.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.helper.LiveMergeUtils;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.HotSpotMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHotSpotInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.HashMap;
import java.util.Map;

public class LiveHotSpotWidget extends LiveRecyclableWidget implements Observer<KVData>, OnMessageListener {
    /**
     * Every PatchProxy.proxy call below reads this field. When the call reports isSupported, the
     * method returns, or returns the proxy's result in startShowAnimation, without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView topicView;
    ImageView arrowView;
    private ViewGroup topicContainer;

    private IMessageManager messageManager;
    Room room;
    boolean isAnchor;
    /**
     * Holds the last value passed to showTopic. It starts empty, so the container stays hidden
     * until a topic arrives, and onChanged reads it to restore the label after the keyboard
     * closes.
     */
    String trendingTopic = "";

    Dialog hotSpotDialog;
    /** The topic the dialog opens on (the room's, then each message's), whether there is one, and the page the viewer came from. */
    LiveHotSpotInfo hotSpotInfo;
    boolean dialogData;
    String enterFromMerge = "";
    String pendingTopic = "";

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_live_hot_spot;
    }

    @Override
    public void onInit(Object[] args) {
        if (PatchProxy.proxy(new Object[] {args}, this, changeQuickRedirect, false, 23782).isSupported) {
            return;
        }
        topicView = (TextView) this.findViewById(R.id.hotspot_text);
        arrowView = (ImageView) this.findViewById(R.id.hotspot_icon);
        topicContainer = (ViewGroup) this.findViewById(R.id.hotspot_container);
    }

    private void showTopic(String topic) {
        if (PatchProxy.proxy(new Object[] {topic}, this, changeQuickRedirect, false, 23773).isSupported) {
            return;
        }
        // The topic is stored even when empty, so a later keyboard-close in onChanged keeps the
        // container hidden rather than showing old text.
        trendingTopic = topic;
        if (!TextUtils.isEmpty(trendingTopic)) {
            this.containerView.setVisibility(View.VISIBLE);
            topicView.setText(trendingTopic);
            // Only this branch publishes true on this key; false is published from onMessage when
            // a message carries no topic.
            dataCenter.put("cmd_update_live_hotspot_show", true);
        } else {
            this.containerView.setVisibility(View.GONE);
        }
    }

    private void sendTopicShowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23774).isSupported) {
            return;
        }
        Map<String, String> reqMap = new HashMap<>();
        // The topic is read from trendingTopic at call time rather than taken as an argument, so
        // the logged value depends on whether showTopic ran before the call.
        reqMap.put("trending_topic", String.valueOf(trendingTopic));
        EventTracker.getInstance()
          .sendLog("livesdk_topic_show", reqMap, new ReportBuilder(), Room.class);
    }

    @Override
    public void onLoad(Object[] args) {
        if (PatchProxy.proxy(new Object[] {args}, this, changeQuickRedirect, false, 23783).isSupported) {
            return;
        }
        this.room = dataCenter.get("data_room", null);
        isAnchor = dataCenter.get("data_is_anchor", false).booleanValue();
        arrowView.setRotation(0f);

        topicView.setOnClickListener(new HotSpotClickListener(this));
        messageManager = (IMessageManager) dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            // The listener is registered only for the room hotspot message type, and onUnload
            // removes it.
            messageManager.addMessageListener(MessageType.ROOM_HOTSPOT_MESSAGE.getIntType(), this);
        }

        LiveHotSpotInfo info = room.getLiveHotSpotInfo();
        hotSpotInfo = info;
        // dialogData becomes true whenever the room carries hotspot info, even if its topic is
        // empty and nothing is shown.
        dialogData = info != null;
        if (info != null && !TextUtils.isEmpty(info.topic)) {
            // showTopic runs first so the show event logs this topic instead of the empty starting
            // value.
            showTopic(info.topic);
            sendTopicShowEvent();
        } else {
            showTopic("");
        }
        ViewGroup.LayoutParams lvp = topicContainer.getLayoutParams();
        // Media rooms get a 22 dp container, with a 34 dp label in merge mode and a 60 dp label
        // otherwise; other rooms get a 60 dp label in a 20 dp container.
        if (room != null && room.isMediaRoom()) {
            if (LiveMergeUtils.isMergeLive(null)) {
                topicView.setMaxWidth((int) UIUtils.dip2Px(getContext(), 34));
            } else {
                topicView.setMaxWidth((int) UIUtils.dip2Px(getContext(), 60));
            }
            if (lvp != null) {
                lvp.height = (int) UIUtils.dip2Px(getContext(), 22);
            }
        } else {
            topicView.setMaxWidth((int) UIUtils.dip2Px(getContext(), 60));
            if (lvp != null) {
                lvp.height = (int) UIUtils.dip2Px(getContext(), 20);
            }
        }
        topicContainer.setLayoutParams(lvp);

        this.dataCenter.observe("data_keyboard_status_douyin", this);
    }


    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[] {message}, this, changeQuickRedirect, false, 23786).isSupported) {
            return;
        }
        if (message instanceof HotSpotMessage) {
            HotSpotMessage hotSpotMessage = (HotSpotMessage) message;
            final LiveHotSpotInfo liveHotSpotInfo = hotSpotMessage.getHotSpotInfo();
            if (liveHotSpotInfo != null && !TextUtils.isEmpty(liveHotSpotInfo.topic)) {
                // Compared before showTopic overwrites trendingTopic, so a repeated message with the
                // same topic sends no new show event.
                if (!TextUtils.equals(liveHotSpotInfo.topic, trendingTopic)) {
                    sendTopicShowEvent();
                }
                showTopic(liveHotSpotInfo.topic);
                // The room and the widget both keep the newest info, so the room's copy matches
                // the topic the label shows.
                room.setLiveHotSpotInfo(hotSpotMessage.liveHotSpotInfo);
                hotSpotInfo = liveHotSpotInfo;
                dialogData = true;
            } else {
                // A message with no info or an empty topic clears the label and marks the hotspot
                // as not shown, but leaves the room's info, hotSpotInfo and dialogData unchanged.
                dataCenter.put("cmd_update_live_hotspot_show", false);
                showTopic("");
            }
        }
    }

    public final void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23781).isSupported) {
            return;
        }
        if (hotSpotDialog != null) {
            LiveHotSpotWidget$2.dismissDialog(hotSpotDialog);
            // Clearing the field makes repeated calls, such as the one from onUnload, do nothing.
            hotSpotDialog = null;
        }
    }

    @Override
    public void onChanged(@Nullable KVData kvData) {
        if (PatchProxy.proxy(new Object[] {kvData}, this, changeQuickRedirect, false, 23785).isSupported) {
            return;
        }
        if ("data_keyboard_status_douyin".equals(kvData.getKey()) && kvData.getData() != null) {
            // When the keyboard is hidden, showTopic re-applies visibility from the stored topic.
            // When it is shown, only the container is hidden and trendingTopic is kept, so the
            // topic returns once the keyboard closes.
            if (!((Boolean) kvData.getData()).booleanValue()) {
                showTopic(trendingTopic);
            } else {
                UIUtils.setViewVisibility(containerView, View.GONE);
            }
        }
    }


    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23784).isSupported) {
            return;
        }
        if (messageManager != null) {
            // Both sources are detached before the dialog is dismissed, so no later message or
            // keyboard change reaches the views after unload.
            messageManager.removeMessageListener(this);
        }
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }
        dismissDialog();
    }

    @Override
    public Animator startShowAnimation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23775);
        if (proxyResult.isSupported) {
            return (Animator) proxyResult.result;
        }

        // With the setting on, the content stays fully transparent for 500 ms (alpha from 0 to 0)
        // and then fades in over 200 ms, so it is fully visible 700 ms after start. With the
        // setting off, null is returned.
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC.getValue()) {
            //设置延时
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this.contentView, "alpha", 0f, 0f).setDuration(500);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.contentView, "alpha", 0f, 1f).setDuration(200);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(fadeOut, fadeIn);
            set.start();
            return set;
        } else {
            return null;
        }
    }
}
