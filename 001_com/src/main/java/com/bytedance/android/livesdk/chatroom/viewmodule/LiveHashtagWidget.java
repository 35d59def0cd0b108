/*
 * Shows the room's current hashtag in a small view in the live room and opens a hashtag dialog
 * when it is tapped. onInit binds the text view. onLoad reads the room and the anchor flag from
 * dataCenter, wires the click handler, subscribes to hashtag push messages and to four dataCenter
 * keys, and renders the first tag. A new tag can arrive as a push message in onMessage, through
 * the "cmd_update_live_challenge" key in onChanged, or from the anchor's selection callback, and
 * each path calls updateHashTag, which stores tagId/tagName and sets visibility. onUnload detaches
 * listeners and observers and dismisses any open dialog.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.core.utils.ViewUtils;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback;
import com.bytedance.android.livehostapi.business.depend.message.MessageBundle;
import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;
import com.bytedance.android.livesdk.ActiveIdRegistry;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.analytics.TagLogger;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.game2.ChallengeDetailRouter;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.HashTagMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo;
import com.bytedance.android.livesdkapi.depend.model.live.HashTagUseInfo;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHotSpotInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

public class LiveHashtagWidget extends LiveRecyclableWidget implements Observer<KVData>, OnMessageListener {
    /**
     * Each method that calls PatchProxy.proxy passes this field; when the returned result reports
     * isSupported, the method returns at once (startShowAnimation returns that result) and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * tagId and tagName hold the last tag accepted by updateHashTag. The click handler reads them,
     * and the hot-spot branch of onChanged uses them to render again.
     */
    public long tagId = 101;
    String tagName = "";
    Dialog hashTagDialog;
    /**
     * Holds the fragment returned by the host's showHashTagDialog; while its dialog is showing,
     * showHashTagDialog2 refuses to open another.
     */
    public DialogFragment dialogFragment;
    /**
     * Chooses the click path: the anchor gets the tag selection flow, and a viewer gets the
     * hashtag dialog.
     */
    public boolean isAnchor;
    private IMessageManager messageManager;
    private boolean isLinkMicActive;

    /**
     * Read from dataCenter in onLoad to decide whether to reopen the dialog on return from the
     * challenge detail scene; onUnload clears it.
     */
    private boolean isFromBackToPreRoom;
    /**
     * False while the room has a hot-spot topic or after a hide command; while false,
     * updateHashTag keeps the container GONE even for a valid tag.
     */
    private boolean isHashTagVisible = true;
    private TextView tagTextView;
    /**
     * Set from "data_room" in onLoad. It supplies the hashtag JSON, the hashtag info, the owner id
     * and the room id, and onMessage writes incoming tag info back into it.
     */
    public Room room;

    /**
     * 仅供话题调整左侧边距使用，直播场景位于左侧，不需要调整
     */
    private void adjustLeftMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23766).isSupported) {
            return;
        }

        // When the live-scene flag is true the layout is left exactly as it is.
        if (dataCenter.get("data_live_scene_shown", false)) {
            return;
        }

        // Only an exact match between the container's measured left edge and the sum of the two
        // dimension resources leads to zeroing the margin. For example, if the dimensions were
        // 12px and 4px, a container at left 16 gets margin 0, while one at left 15 keeps its
        // margin.
        Rect hashtagRect = ViewUtils.getViewRect(containerView);
        float component = getContext().getResources().getDimension(R.dimen.ks) + getContext().getResources().getDimension(R.dimen.l8);
        if (hashtagRect.left == component) {
            ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
            // Only FrameLayout params are changed; a parent with any other params type keeps its
            // margins.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                frameLayoutParams.leftMargin = 0;
                // setMarginStart exists only from API 17. Zeroing it as well stops a start margin
                // from keeping the old offset once margins are resolved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    frameLayoutParams.setMarginStart(0);
                }

                // Setting the params again makes the view lay itself out with the new margin.
                containerView.setLayoutParams(frameLayoutParams);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c18;
    }

    @Override
    public void onInit(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 23760).isSupported) {
            return;
        }
        // The text view must be bound here before onLoad runs, because the click setup and
        // updateHashTag use it directly.
        this.tagTextView = this.findViewById(R.id.chat_content_tv);
    }

    /**
     * Opens the viewer hashtag dialog through the host business service. It stops early when the
     * session stats value equals 2 (after a toast), when a dialog from the stored fragment is
     * already showing, or when room is null. Otherwise it logs entry and passes the room's hashtag
     * JSON and a callback, and the returned fragment is stored for later dismissal.
     */
    public final void showHashTagDialog2(long hashTagId) {
        if (PatchProxy.proxy(new Object[]{new Long(hashTagId)}, this, changeQuickRedirect, false, 23757).isSupported) {
            return;
        }
        if (SessionStats.getInstance().value.intValue() == 2) {
            ToastUtils.showToast(R.string.fow);
            return;
        }
        if (this.dialogFragment != null && this.dialogFragment.getDialog() != null && this.dialogFragment.getDialog().isShowing()) {
            return;
        }
        if (this.room == null) {
            return;
        }
        TagLogger.logTagEnter(hashTagId);
        dialogFragment = ServiceManager.getService(IHostBusiness.class).showHashTagDialog((Activity) this.context, room.getLiveHashTagJsonStr(),
                new IHostBusiness.HashTagCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // The id is taken once, when the callback object is created, so onShow
                    // registers and onHide unregisters the same id.
                    private int scopeId = ActiveIdRegistry.nextId();

                    @Override
                    public final void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23753).isSupported) {
                            return;
                        }
                        ActiveIdRegistry.registerId(this.scopeId);
                    }

                    @Override
                    public final void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23755).isSupported) {
                            return;
                        }
                        // Posts the chatroom action event and then dismisses the stored fragment;
                        // dismissAllowingStateLoss does not throw if the host activity has already
                        // saved its state.
                        EventBus.getInstance().post(new ChatroomActionEvent(32));
                        dialogFragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public final void onChallengeSelected(long id, long anchorId, long coverType) {
                        if (PatchProxy.proxy(new Object[]{new Long(id), new Long(anchorId), new Long(coverType)}, this, changeQuickRedirect, false, 23752)
                                .isSupported) {
                            return;
                        }

                        // The bundle describes the selected challenge for the event bus and for
                        // the detail page. tag_id is the hashTagId given to showHashTagDialog2,
                        // not the current field.
                        Bundle bundle = new Bundle();
                        bundle.putString("enter_from_merge", "live_challenge");
                        bundle.putString("enter_method", "live_cell");
                        bundle.putLong("anchor_id", anchorId);
                        bundle.putString("challenge_page", "live_detail");
                        bundle.putString("tag_id", hashTagId + "");
                        // A coverType of 1 gives "autoCover", and any other value, such as 0 or 2,
                        // gives "other".
                        String coverTypeStr = "other";
                        if (coverType == 1) {
                            coverTypeStr = "autoCover";
                        }
                        bundle.putString("cover_type", coverTypeStr);
                        // The params are always posted. Only when LIVE_CHALLENGE_DETAIL_OPTIMIZE
                        // is 1 is the label set and the detail page opened directly through
                        // ChallengeDetailRouter.
                        BundleParams params = new BundleParams(id, bundle);
                        if (LiveSettingKeys.LIVE_CHALLENGE_DETAIL_OPTIMIZE.getValue() == 1) {
                            params.label = "live_challenge";
                        }
                        EventBus.getInstance().post(params);

                        if (LiveSettingKeys.LIVE_CHALLENGE_DETAIL_OPTIMIZE.getValue() == 1) {
                            // The source keys are added only after the post, for the direct detail
                            // route.
                            bundle.putString("source", "live_challenge");
                            bundle.putInt("back_source", 8);
                            ChallengeDetailRouter.openDetail(ActivityUtils.getActivity(context), dataCenter, bundle);
                        }
                    }

                    @Override
                    public final void onHide() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23754).isSupported) {
                            return;
                        }
                        ActiveIdRegistry.unregisterId(this.scopeId);
                    }
                });
    }

    /**
     * 根据topicId/topicName更新tagId/tagName/真正tagView的UI
     *
     * @param topicId   topicId
     * @param topicName topicName
     */
    public final void updateHashTag(String topicId, String topicName) {
        if (PatchProxy.proxy(new Object[]{topicId, topicName}, this, changeQuickRedirect, false, 23768).isSupported) {
            return;
        }

        // Long.valueOf throws before tagName is assigned, so a non-numeric id such as "abc", or a
        // null id, leaves both fields and the view unchanged and only logs.
        try {
            tagId = Long.valueOf(topicId);
            tagName = topicName;
        } catch (NumberFormatException e) {
            LiveLogger.error("hash_tag_info", "change hash tag id exception, tagId = " + topicId + ", tagName = " + topicName);
            return;
        }


        // Both fields are already stored at this point, so a ("0", "") update clears the
        // remembered tag as well as hiding the view.
        if (tagId == 0 || TextUtils.isEmpty(tagName)) { //0为空则组件不展示
            containerView.setVisibility(View.GONE);
            return;
        }

        // A valid tag becomes visible only while isHashTagVisible is true; the margin check runs
        // after the view is made visible.
        if (isHashTagVisible) {
            containerView.setVisibility(View.VISIBLE);
            adjustLeftMargin();
        } else {
            containerView.setVisibility(View.GONE);
        }

        // The text is written in both the visible and the hidden branch.
        tagTextView.setText(tagName);
    }

    @Override
    public void onLoad(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 23761).isSupported) {
            return;
        }

        // Room is read first because the click handler, the hot-spot check and the initial render
        // below all use it.
        this.room = dataCenter.get("data_room", null);

        this.isAnchor = dataCenter.get("data_is_anchor", false);
        this.isFromBackToPreRoom = dataCenter.get("data_is_from_back_to_pre_room", false);

        // The tap target is the text view by default and the whole content view when
        // LIVE_CHALLENGE_DETAIL_OPTIMIZE is 1.
        View clickView = tagTextView;
        if (LiveSettingKeys.LIVE_CHALLENGE_DETAIL_OPTIMIZE.getValue() == 1) {
            clickView = contentView;
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(final View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23748).isSupported) {
                    return;
                }

                if (isAnchor) {
                    TagLogger.logAnchorChallengeClick(room.getOwnerUserId(), "live_room");
                    showAnchorDialog();
                } else {
                    TagLogger.logChallengeClick(tagId);
                    showHashTagDialog2(tagId);
                }
            }

            // Runs the anchor's tag selection through the host, after PatchProxy is checked
            // against the outer widget. It builds a pinned MessageBundle from the current
            // tagId/tagName, labelled with the room id, and hands it to selectHashTag. It stops
            // early if hashTagDialog is showing.
            private void showAnchorDialog() {
                final LiveHashtagWidget widget = LiveHashtagWidget.this;
                if (PatchProxy.proxy(new Object[0], widget, LiveHashtagWidget.changeQuickRedirect, false, 23767).isSupported) {
                    return;
                }
                if (widget.hashTagDialog != null && widget.hashTagDialog.isShowing()) {
                    return;
                }

                TagLogger.logChallengeShow(widget.tagId, "live_room");
                MessageInfo messageInfo = new MessageInfo(widget.tagId + "", widget.tagName);
                MessageBundle messageBundle = new MessageBundle.Builder()
                        .withLabel(widget.room.getIdStr())
                        .withInfo(messageInfo)
                        .withPinned(true)
                        .withDetail("live_room")
                        .build();
                HostServiceProvider.getInstance().hostBusiness().selectHashTag(widget.context, messageBundle, new SelectHashTagCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private int scopeId = ActiveIdRegistry.nextId();

                    @Override
                    public final void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23751).isSupported) {
                            return;
                        }
                        ActiveIdRegistry.registerId(this.scopeId);
                    }

                    @Override
                    public final void onSelect(MessageInfo messageInfo) {
                        if (PatchProxy.proxy(new Object[]{messageInfo}, this, changeQuickRedirect, false, 23749).isSupported) {
                            return;
                        }

                        // The chosen tag is first published to dataCenter and the use-info record,
                        // then rendered here, with the key as the id and the value as the name.
                        LiveHashtagWidget.this.updateHashTagInfo(messageInfo);
                        LiveHashtagWidget.this.updateHashTag(messageInfo.key, messageInfo.value);
                    }

                    @Override
                    public final void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23750).isSupported) {
                            return;
                        }

                        ActiveIdRegistry.unregisterId(this.scopeId);
                    }
                });
            }
        });

        // The listener is added only when a message manager exists; onUnload removes it under the
        // same check.
        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.HASH_TAG_MESSAGE.getIntType(), this);
        }

        LiveHashTagInfo liveHashTagInfo = room.getLiveHashTagInfo();

        LiveHotSpotInfo hotSpotInfo = this.room.getLiveHotSpotInfo();
        // 如果是热点话题，组件小icon隐藏
        this.isHashTagVisible = (hotSpotInfo == null || TextUtils.isEmpty(hotSpotInfo.topic));

        // A missing info object, a zero id or an empty name hides the view without logging.
        // Otherwise the show event is logged for the current role, the tag is rendered, and it is
        // published to "cmd_update_live_challenge" for other observers.
        if (liveHashTagInfo == null || liveHashTagInfo.id == 0 || TextUtils.isEmpty(liveHashTagInfo.tagName)) {
            containerView.setVisibility(View.GONE);
        } else {
            if (isAnchor) {
                TagLogger.logAnchorChallengeShow(liveHashTagInfo.id, "live_room");
            } else {
                TagLogger.logChallengeShow(liveHashTagInfo.id);
            }
            updateHashTag(String.valueOf(liveHashTagInfo.id), liveHashTagInfo.tagName);
            dataCenter.put("cmd_update_live_challenge", new MessageInfo(String.valueOf(liveHashTagInfo.id), liveHashTagInfo.tagName));
        }

        // The subscriptions are made after the initial publish above.
        dataCenter.observe("cmd_update_live_challenge", this)
                .observe("data_link_state", this)
                .observe("data_keyboard_status_douyin", this)
                .observe("cmd_update_live_hotspot_show", this);

        // On return from the challenge detail scene, the viewer dialog reopens for the tagId just
        // rendered.
        if (isFromBackToPreRoom && "live_challenge_live_detail".equals(dataCenter.get("data_from_back_scene", ""))) {
            showHashTagDialog2(tagId);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 23765).isSupported) {
            return;
        }

        // Updates are ignored once the view is no longer valid, or when the event, its key or its
        // data is missing.
        if (!isViewValid() || kvData == null || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }

        if (kvData.getData() == null) {
            return;
        }

        switch (kvData.getKey()) {
            case "cmd_update_live_challenge": {
                //更新直播间话题
                MessageInfo messageInfo = kvData.getData();
                if (messageInfo != null) {
                    updateHashTag(messageInfo.key, messageInfo.value);
                }
                break;
            }
            case "data_link_state": {
                int linkStatus = kvData.getData();
                if (BitFlags.hasAllFlags(linkStatus, 2) ||
                        BitFlags.hasAllFlags(linkStatus, 8)) {
                    isLinkMicActive = true;
                } else {
                    isLinkMicActive = false;
                }
                break;
            }
            case "data_keyboard_status_douyin": {
                if (kvData.getData() == null) {
                    return;
                }
                // Shows the container only when the keyboard is closed, isHashTagVisible is true
                // and the room's stored tag info is valid. This check reads room info, not the
                // tagId/tagName fields. For example, if the keyboard closes while the room info
                // has id 0, the view stays GONE.
                boolean isOpen = kvData.getData();
                LiveHashTagInfo info = this.room.getLiveHashTagInfo();
                if (isHashTagVisible && !isOpen && info != null &&
                        info.id != 0 && !TextUtils.isEmpty(info.tagName)) {
                    UIUtils.setViewVisibility(containerView, View.VISIBLE);
                    adjustLeftMargin();
                } else {
                    UIUtils.setViewVisibility(containerView, View.GONE);
                }
                break;
            }
            case "cmd_update_live_hotspot_show": {
                // True hides the view and clears the flag. False sets the flag and renders the
                // stored tagId/tagName again, and updateHashTag still hides the view if that id is
                // 0 or the name is empty.
                boolean hide = kvData.getData();
                if (hide) {
                    isHashTagVisible = false;
                    UIUtils.setViewVisibility(containerView, View.GONE);
                } else {
                    isHashTagVisible = true;
                    updateHashTag(String.valueOf(tagId), tagName);
                }
                break;
            }
            default:
                break;
        }
    }

    /** 发布所选话题并记录其使用信息 */
    void updateHashTagInfo(MessageInfo messageInfo) {
        if (PatchProxy.proxy(new Object[]{messageInfo}, this, changeQuickRedirect, false, 23763).isSupported) {
            return;
        }
        // Nothing is published when dataCenter or messageInfo is null.
        if (this.dataCenter == null || messageInfo == null) {
            return;
        }
        this.dataCenter.put("cmd_update_live_challenge", messageInfo);

        // Takes the existing use-info record, or a new one when none is stored, sets its text from
        // messageInfo.text, not from value, and stores it back.
        HashTagUseInfo hashTagUseInfo = dataCenter.get("data_hash_tag_use_info", new HashTagUseInfo());
        hashTagUseInfo.setHashTagText(messageInfo.text);
        dataCenter.put("data_hash_tag_use_info", hashTagUseInfo);
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 23764).isSupported) {
            return;
        }
        // Only HashTagMessage is handled. Other message types reaching this listener are ignored.
        if (iMessage instanceof HashTagMessage) {
            HashTagMessage message = (HashTagMessage) iMessage;
            LiveHashTagInfo info = message.getHashTagInfo();
            if (info != null) {
                // The view, the room's info and the dataCenter key are all updated together,
                // because the keyboard branch of onChanged reads the room's info while other code
                // reads the key.
                updateHashTag(String.valueOf(info.id), info.tagName);
                room.setLiveHashTagInfo(message.hashTagInfo);
                this.dataCenter.put("cmd_update_live_challenge", new MessageInfo(String.valueOf(info.id), info.tagName));
            } else {
                // A message without info clears the tag everywhere: updateHashTag stores id 0 and
                // hides the view, the room loses its info, and the key is set to null.
                updateHashTag("0", "");
                room.setLiveHashTagInfo(null);
                this.dataCenter.put("cmd_update_live_challenge", null);
            }
        }
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23762).isSupported) {
            return;
        }
        // Teardown removes the push listener, clears the back-scene flag so a later load does not
        // reopen the dialog, removes every dataCenter observer and closes the dialogs.
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
        }
        isFromBackToPreRoom = false;
        this.dataCenter.removeObserver(this);

        dismissDialogs();
    }

    public final void dismissDialogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23759).isSupported) {
            return;
        }
        // Each reference is set to null after dismissal, so a second call does nothing.
        if (hashTagDialog != null) {
            dismissDialog(hashTagDialog);
            hashTagDialog = null;
        }
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }

    /**
     * Because this method is static, PatchProxy gets a null target and the static flag.
     */
    private static void dismissDialog(final Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 23756).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    public Animator startShowAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23758);
        if (result.isSupported) {
            return (Animator) result.result;
        }
        // When the setting is on, alpha is held at 0 for 500 ms (an animator from 0 to 0) and then
        // fades from 0 to 1 over 200 ms, 700 ms in total. The started set is returned; with the
        // setting off, null is returned and no animation runs.
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC.getValue()) {
            ObjectAnimator alphaStart = ObjectAnimator.ofFloat(contentView, "alpha", 0, 0).setDuration(500);
            ObjectAnimator alphaEnd = ObjectAnimator.ofFloat(contentView, "alpha", 0, 1).setDuration(200);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(alphaStart, alphaEnd);
            animatorSet.start();
            return animatorSet;
        }
        return null;
    }
}
