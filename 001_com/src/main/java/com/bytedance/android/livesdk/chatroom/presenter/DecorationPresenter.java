/*
 * Manages a live room's decorations. For the anchor, it loads the room's decoration sets and
 * merges them with the per-anchor card list and text stored in LivePluginProperties, then passes
 * the merged result to the view. Decoration text goes through a server audit: sendDecorationText2
 * sends one text at a time, and handleMsg applies the outcome, counting passed texts against a
 * configured limit and storing the text and its status. Room messages of type MODIFY_DECORATION
 * replace the view's list, and REMIND messages with action 1 clear the text. A plain "schedule"
 * card makes the text follow the forenotice info's scheduled-time words. Most methods first ask
 * PatchProxy, and when it reports the call as supported they return its result and skip their own
 * body.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.ElapsedTimer;
import com.bytedance.android.livesdk.chatroom.api.DecorationApi;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.messaging.DataMessageConsumer26;
import com.bytedance.android.livesdk.chatroom.messaging.ErrorMessageConsumer26;
import com.bytedance.android.livesdk.chatroom.messaging.RoomDecorationManager;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.android.livesdk.chatroom.model.DecorationTextAuditResult;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.config.LiveConfigs;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ControlMessage;
import com.bytedance.android.livesdk.message.model.DecorationListMessage;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.WeakHandler;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DecorationPresenter extends BasePresenter<DecorationPresenter.IView> implements WeakHandler.IHandler, OnMessageListener {
    public static ChangeQuickRedirect quickRedirect;
    public static final String TAG = DecorationPresenter.class.getSimpleName();
    /**
     * Disposed in onUnbind; nothing in this class assigns it.
     */
    public Disposable pendingDisposable = null;
    /**
     * The last model passed to applyDecorations while a view was bound.
     */
    public DecorationModel decorationModel;
    /**
     * May be null; every read checks it first. Its master switch and scheduled-time words decide
     * whether the schedule card and its text are used.
     */
    public ForenoticeInfo forenoticeInfo;
    /**
     * Started when the decoration sets are requested.
     */
    ElapsedTimer roomEnterTracker;
    public boolean isAnchor;
    public boolean isSending;
    /**
     * Copy of isScheduled taken when a text is sent. The audit result is written to storage only
     * when this is false, so schedule text is never stored as the anchor's own text.
     */
    private boolean wasScheduled = false;
    /**
     * The text of the request in flight. It becomes decorationText only if that request's audit
     * passes.
     */
    private String pendingText;
    /**
     * True for a text the user entered. applyDecorations sets it to false before resending a
     * restored text, so that audit neither counts nor redraws, and the result sets it back to
     * true.
     */
    private boolean pendingAudit = true;
    private String decorationText;
    /**
     * Set when the schedule card is restored or chosen. Cleared by resetScheduled.
     */
    private boolean isScheduled = false;
    /**
     * Weak handler with this presenter as its callback. It is given to the send request's
     * consumers.
     */
    private WeakHandler handler;
    private long anchorId;
    public long roomId;
    /**
     * Cleared, not disposed, in onUnbind, so the same instance can take new subscriptions after a
     * later bind.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts audits passed for user-entered text. Only handleMsg increments it, and canSendMore
     * compares it with maxDecorationCount.
     */
    private int decorationCount;
    private int maxDecorationCount;

    public DecorationPresenter(long roomId, long anchorId, boolean isAnchor) {
        this.handler = new WeakHandler(this);
        // The send limit is read once, when the presenter is created. Later config changes do not
        // affect this instance.
        this.maxDecorationCount = LiveConfigs.DECORATION_TEXT_SEND_LIMIT.getValue().intValue();
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.isAnchor = isAnchor;
        this.roomEnterTracker = new ElapsedTimer();
    }

    @Override
    public final void onBind(IView iView) {
        // Listeners are registered only when messageManager is non-null. Only the anchor loads
        // decoration sets.
        if (PatchProxy.proxy(new Object[]{iView}, this, quickRedirect, false, 20308).isSupported) {
            return;
        }
        super.onBind(iView);
        if (this.messageManager != null) {
            this.messageManager.addMessageListener(MessageType.MODIFY_DECORATION.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.REMIND.getIntType(), this);
        }
        if (this.isAnchor) {
            loadDecorationSets();
        }
    }

    @Override
    public final void onUnbind() {
        // CompositeDisposable.clear disposes every subscription this presenter added.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20306).isSupported) {
            return;
        }
        super.onUnbind();
        if (this.disposables != null) {
            this.disposables.clear();
        }
        if (this.pendingDisposable != null) {
            this.pendingDisposable.dispose();
        }
    }

    /**
     * Returns "" instead of null when the host has no context or the resource resolves to an empty
     * string, so callers can pass the result straight to the view.
     */
    public String getStringById(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, 20290);
        if (result.isSupported) {
            return (String) result.result;
        }
        Context context = TTLiveSDKContext.getHostService().hostApp().context();
        if (context == null) {
            return "";
        }
        String string = context.getString(i);
        if (android.text.TextUtils.isEmpty(string)) {
            return "";
        }
        return string;
    }

    /**
     * Requires a bound view, and returns early otherwise. The stored card list is filtered against
     * the model, defaults and the schedule card are added, the list is restored to the view, and
     * then the stored text may be resent for audit.
     */
    void applyDecorations(DecorationModel decorationModel) {
        if (PatchProxy.proxy(new Object[]{decorationModel}, this, quickRedirect, false, 20295).isSupported) {
            return;
        }
        if (this.getView() == null) {
            return;
        }
        this.decorationModel = decorationModel;
        this.getView().showDecorationState(decorationModel);
        if (!PatchProxy.proxy(new Object[]{decorationModel}, this, quickRedirect, false, 20317).isSupported) {
            // Starts from the stored text. The schedule branch below may replace it with the
            // scheduled-time words.
            this.decorationText = LivePluginProperties.LIVE_DECORATION_TEXT.getValue();
            if (!PatchProxy.proxy(new Object[]{decorationModel}, this, quickRedirect, false, 20310).isSupported) {
                List<InteractCard> loadCachedDecorations;
                PatchProxyResult cachedResult = PatchProxy.proxy(new Object[]{decorationModel}, this, quickRedirect, false, 20304);
                if (cachedResult.isSupported) {
                    loadCachedDecorations = (List<InteractCard>) cachedResult.result;
                } else {
                    loadCachedDecorations = loadCachedDecorations();
                    if (loadCachedDecorations != null && loadCachedDecorations.size() > 0 && decorationModel != null) {
                        // drop cached cards that are no longer offered, and the schedule card when scheduling is off
                        List<InteractCard> removed = new ArrayList<>();
                        for (InteractCard card : loadCachedDecorations) {
                            List<InteractCard> available;
                            // Cards of type 1 are checked against the text decorations, and all
                            // other cards against the common ones. For example, a stored card with
                            // id 5 that is missing from its list is removed.
                            if (card.type == 1) {
                                available = decorationModel.textDecorations;
                            } else {
                                available = decorationModel.commonDecorations;
                            }
                            if (!containsDecoration(available, card)) {
                                removed.add(card);
                                continue;
                            }
                            // A plain card that is still offered is also removed while scheduling
                            // is off. The schedule branch below re-adds it when scheduling is on.
                            if (card.isPlainCard() && !isScheduleEnabled()) {
                                removed.add(card);
                            }
                        }
                        if (removed.size() > 0) {
                            loadCachedDecorations.removeAll(removed);
                        }
                    }
                }
                if (decorationModel != null) {
                    InteractCard findDefaultDecoration = findDefaultDecoration(decorationModel.commonDecorations);
                    InteractCard findDefaultDecoration2 = findDefaultDecoration(decorationModel.textDecorations);
                    // The first card with kind 1 from each list is added when no card with its id
                    // is already present. The list is created only when there is something to add.
                    if (findDefaultDecoration != null || findDefaultDecoration2 != null) {
                        if (loadCachedDecorations == null) {
                            loadCachedDecorations = new ArrayList<>();
                        }
                        if (!(findDefaultDecoration == null || containsDecoration(loadCachedDecorations, findDefaultDecoration))) {
                            loadCachedDecorations.add(findDefaultDecoration);
                        }
                        if (!(findDefaultDecoration2 == null || containsDecoration(loadCachedDecorations, findDefaultDecoration2))) {
                            loadCachedDecorations.add(findDefaultDecoration2);
                        }
                    }
                    InteractCard findValidDecoration = findValidDecoration(decorationModel.textDecorations);
                    // The first plain text card is restored only when isScheduleEnabled holds. It
                    // also switches the text to the scheduled-time words when forenoticeInfo is
                    // set, and marks the state as scheduled.
                    if (findValidDecoration != null && isScheduleEnabled()) {
                        if (loadCachedDecorations == null) {
                            loadCachedDecorations = new ArrayList<>();
                        }
                        if (!containsDecoration(loadCachedDecorations, findValidDecoration)) {
                            loadCachedDecorations.add(findValidDecoration);
                        }
                        if (this.forenoticeInfo != null) {
                            this.decorationText = this.forenoticeInfo.getScheduledTimeWords();
                        }
                        this.isScheduled = true;
                    }
                }
                // The view is not called when the merged list is null or empty.
                if (loadCachedDecorations != null && loadCachedDecorations.size() > 0) {
                    this.getView().restoreDecorations(loadCachedDecorations);
                }
            }
            // resend the restored text unless its last audit status was 33 (ignored for the schedule text)
            boolean shouldResend;
            PatchProxyResult resendResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20309);
            if (resendResult.isSupported) {
                shouldResend = (Boolean) resendResult.result;
            } else {
                // Example: stored text "abc", not scheduled, stored status 33: no resend. The same
                // text with any other status is resent. A scheduled text is resent whatever the
                // status, and an empty text never is.
                shouldResend = !TextUtils.isEmpty(this.decorationText)
                        && (this.isScheduled || LivePluginProperties.LIVE_DECORATION_TEXT_AUDIT_STATUS.getValue().intValue() != 33);
            }
            if (shouldResend) {
                // Marks the resend so that its audit result does not count against the limit.
                this.pendingAudit = false;
                sendDecorationText2(this.decorationText);
            }
        }
    }

    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 20312).isSupported) {
            return;
        }
        if ((message == null) || (this.getView() == null)) {
            return;
        }
        // Any reply with what 26 frees the sender, whatever its payload, so the next
        // sendDecorationText2 can go out.
        if (26 == message.what) {
            this.isSending = false;
        }

        switch (message.what) {
            case 26:
                if (message.obj instanceof DecorationTextAuditResult) {
                    DecorationTextAuditResult auditResult = (DecorationTextAuditResult) message.obj;
                    if (PatchProxy.proxy(new Object[]{auditResult}, this, quickRedirect, false, 20292).isSupported) {
                        return;
                    }
                    if (this.getView() == null) {
                        return;
                    }
                    if (auditResult == null) {
                        return;
                    }
                    // Status 31: the text and stored values are cleared, the view is told, and the
                    // server's warning is shown, or a fixed string resource when the warning is
                    // empty. pendingAudit is reset and nothing is stored below.
                    if (31 == auditResult.getAuditStatus()) {
                        this.decorationText = "";
                        LivePluginProperties.LIVE_DECORATION_TEXT_AUDIT_STATUS.setValue(31);
                        LivePluginProperties.LIVE_DECORATION_TEXT.setValue("");
                        this.getView().clearDecorationText();
                        this.getView().onTextAuditRejected();
                        String auditNotPassWarnText = auditResult.getAuditNotPassWarnText();
                        if (android.text.TextUtils.isEmpty(auditNotPassWarnText)) {
                            auditNotPassWarnText = getStringById(2131570344);
                        }
                        this.getView().showWarning(auditNotPassWarnText);
                        this.pendingAudit = true;
                        return;
                    } else if (this.pendingAudit) {
                        this.decorationCount++;
                        this.decorationText = this.pendingText;
                        this.getView().showDecorationText(this.decorationText);
                        this.getView().onTextAuditPassed();
                    } else {
                        this.pendingAudit = true;
                    }

                    // Skipped when the request was sent while scheduled, so the stored text keeps
                    // the anchor's own entry.
                    if (!this.wasScheduled) {
                        LivePluginProperties.LIVE_DECORATION_TEXT_AUDIT_STATUS.setValue(auditResult.getAuditStatus());
                        LivePluginProperties.LIVE_DECORATION_TEXT.setValue(this.decorationText);
                    }

                } else if (message.obj instanceof ApiException2) {
                    // An ApiException2 payload shows its prompt. Any other payload shows a fixed
                    // string resource.
                    this.getView().showWarning(((ApiException2) message.obj).getPrompt());
                } else {
                    this.getView().showWarning(getStringById(2131570345));
                }
                break;

        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 20298).isSupported) {
            return;
        }
        // The message is cast to BaseMessage without a check. The listeners registered in onBind
        // cover only the two types handled below.
        BaseMessage baseMessage = (BaseMessage) message;


        switch (baseMessage.getMessageType()) {
            case MODIFY_DECORATION:
                if (this.getView() == null) {
                    return;
                }
                DecorationListMessage decorationListMessage = (DecorationListMessage) message;
                // The cards are parsed from the message with the app's Gson instance and handed to
                // the view as they are.
                this.getView().showDecorationList(decorationListMessage.getDecorations(AppDependenciesImpl.getInstance().getGson()));
                return;

            case REMIND:
                // Only action 1 is handled. The text and stored values are then reset the same way
                // as for audit status 31.
                if(((ControlMessage)message).action!=1){
                    return;
                }
                if (this.getView()!=null){
                    this.decorationText = "";
                    LivePluginProperties.LIVE_DECORATION_TEXT_AUDIT_STATUS.setValue(31);
                    LivePluginProperties.LIVE_DECORATION_TEXT.setValue("");
                    this.getView().clearDecorationText();
                }
                break;

        }
    }

    /**
     * Returns the first card whose kind is 1. Returns null for a null list, an empty list, or a
     * list with no such card.
     */
    private InteractCard findDefaultDecoration(List<InteractCard> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 20301);
        if (result.isSupported) {
            return (InteractCard) result.result;
        }
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                InteractCard interactCard = (InteractCard) iterator.next();
                if (interactCard.kind == 1) {
                    return interactCard;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first card for which isPlainCard holds, or null.
     */
    private InteractCard findValidDecoration(List<InteractCard> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 20302);
        if (result.isSupported) {
            return (InteractCard) result.result;
        }
        if (list != null) {
            int i = 0;
            if (list.size() > 0) {
                while (i < list.size()) {
                    InteractCard interactCard = list.get(i);
                    if (interactCard.isPlainCard()) {
                        return interactCard;
                    }
                    i++;
                }
            }
        }
        return null;
    }

    /**
     * Matches on id alone. Returns false for a null card, or for a null or empty list.
     */
    private boolean containsDecoration(List<InteractCard> list, InteractCard interactCard) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, interactCard}, this, quickRedirect, false, 20297);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (interactCard != null && list != null && list.size() > 0) {
            for (InteractCard card : list) {
                if (interactCard.id == card.id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The stored list is used only when the stored anchor id is non-zero and equals this
     * presenter's anchor. Otherwise all four stored values are reset, with the status set to 31,
     * and null is returned.
     */
    private List<InteractCard> loadCachedDecorations() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20315);
        if (result.isSupported)
            return (List<InteractCard>) result.result;
        long longValue = LivePluginProperties.LIVE_DECORATION_ANCHOR_ID.getValue().longValue();
        if (longValue == this.anchorId && longValue != 0L) {
            String a = LivePluginProperties.LIVE_DECORATION_LIST.getValue();
            if (android.text.TextUtils.isEmpty(a))
                return null;
            try {
                List<InteractCard> list = (List) AppDependenciesImpl.getInstance().getGson().fromJson(a, new TypeToken<List<InteractCard>>() {
                }.getType());
                if (!Lists.isEmpty(list)) {
                    // Keeps only cards whose width and height equal the view's grid position
                    // entries 0 and 1. For example, with grid {3, 4} a 3×4 card stays and a 3×5
                    // card is dropped.
                    int[] gridPosition = this.getView().getGridPosition();
                    Iterator<InteractCard> it = list.iterator();
                    while (it.hasNext()) {
                        InteractCard next = it.next();
                        if (next.width != gridPosition[0] || next.height != gridPosition[1]) {
                            it.remove();
                        }
                    }
                }
                return list;
            } catch (Exception unused) {
                LivePluginProperties.LIVE_DECORATION_LIST.setValue("");
            }


        } else {
            LivePluginProperties.LIVE_DECORATION_ANCHOR_ID.setValue(0L);
            LivePluginProperties.LIVE_DECORATION_LIST.setValue("");
            LivePluginProperties.LIVE_DECORATION_TEXT.setValue("");
            LivePluginProperties.LIVE_DECORATION_TEXT_AUDIT_STATUS.setValue(31);
        }
        return null;

    }

    private void loadDecorationSets() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20316).isSupported) {
            return;
        }
        this.roomEnterTracker.startTick();
        // The room's decoration list is requested by room id. Success and failure go to the two
        // consumers, which are given this presenter, and the subscription is kept in disposables.
        this.disposables.add(ApiServiceProvider.getInstance().getService(DecorationApi.class).getRoomDecorationList(this.roomId)
        .compose(RxUtils.createSubject())
        .subscribe(new DecorationListConsumer(this),new DecorationListErrorConsumer(this)));
    }

    public final void onDecorationSelected(InteractCard interactCard){
        if (PatchProxy.proxy(new Object[]{interactCard}, this, quickRedirect, false, 20311)
            .isSupported) {
            return;
        }
        // The schedule-show event is logged when the anchor picks a plain card or a viewer picks
        // the card with id -38. Only the anchor's plain card goes on to change state.
        if ((this.isAnchor && interactCard.isPlainCard()) || (!this.isAnchor && interactCard.id == -38L)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("enter_from_merge", "live_sticker");
            EventTracker.getInstance().sendLog("live_timetable_show", hashMap, new Object[0]);
        }
        if (!interactCard.isPlainCard()||!this.isAnchor)
            return;
        this.isScheduled = true;
        this.decorationText = "";
        // The text is cleared first, so it stays "" when there are no scheduled-time words.
        if(this.forenoticeInfo!=null&&!TextUtils.isEmpty(this.forenoticeInfo.getScheduledTimeWords())) {
            this.decorationText = this.forenoticeInfo.getScheduledTimeWords();
        }
        if (!LivePluginProperties.LIVE_SCHEDULE_DECORATION_ENABLED.getValue().booleanValue()) {
            LivePluginProperties.LIVE_SCHEDULE_DECORATION_ENABLED.setValue(Boolean.TRUE);
        }
        // When the forenotice master switch is off, a copy with the switch on is sent to the
        // broadcast service, leaving forenoticeInfo itself unchanged. Errors go to the shared
        // error consumer.
        if(this.forenoticeInfo !=null && !this.forenoticeInfo.getMasterSwitch()) {
            ForenoticeInfo updateInfo = ForenoticeInfo.from(this.forenoticeInfo);
            updateInfo.setMasterSwitch(true);
            this.disposables.add(ServiceManager.getService(IBroadcastService.class).updateForenoticeInfo(updateInfo)
                .compose(RxUtils.createSubject())
                    .subscribe(new ForenoticeUpdateConsumer(this), RxUtils.getErrorConsumer()));
        }
    }

    public final void sendDecorationText2(String text){

        if (PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 20293).isSupported)
            return;
        // Does nothing once the audit limit is reached or the text is empty. A call made while a
        // request is in flight is dropped, not queued.
        if (!canSendMore() || android.text.TextUtils.isEmpty(text))
            return;
        if (!this.isSending) {
            this.pendingText = text;
            this.isSending = true;
            // Snapshot of the schedule state for this request. handleMsg reads it later, after
            // isScheduled may have changed.
            this.wasScheduled = this.isScheduled;
            RoomDecorationManager instance = RoomDecorationManager.getInstance();
            WeakHandler handler = this.handler;
            long j = this.roomId;
            long userId = TTLiveSDKContext.getHostService().user().getCurrentUserId();
            if (!PatchProxy.proxy(new Object[]{handler, Long.valueOf(j), Long.valueOf(userId), text}, instance, RoomDecorationManager.quickRedirect, false, 18350).isSupported) {
                // Sends room id, current user id and text. Success and failure go to the two
                // consumers, which receive the weak handler.
                AppDependenciesImpl.getInstance().getNetworkClient().getService(RoomRetrofitApi.class).sendDecorationText(new com.bytedance.android.livesdk.utils.RequestParamsBuilder().add("room_id", String.valueOf(j)).add("user_id", String.valueOf(userId)).add("deco_text", String.valueOf(text)).params).compose(RxUtils.createSubject()).subscribe(new DataMessageConsumer26(handler), new ErrorMessageConsumer26(handler));
            }
        }


    }

    /**
     * Prefers the current text. Otherwise it uses the card's content, or "" for a null card.
     */
    public final String getDecorationText(InteractCard interactCard){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{interactCard}, this, quickRedirect, false, 20303);
        if (result.isSupported)
            return (String) result.result;
        if (!TextUtils.isEmpty(this.decorationText))
            return this.decorationText;
        return interactCard != null? interactCard.content : "";

    }

    /**
     * Example: with a limit of 3, sends are allowed while the count is 0, 1 or 2. After three
     * counted passes, 3 < 3 is false and sending stops.
     */
    public final boolean canSendMore(){
        return this.decorationCount < this.maxDecorationCount;
    }

    /**
     * Has an effect only for the anchor. If scheduled, it turns off the stored schedule flag and
     * clears the text.
     */
    public final void resetScheduled(){

        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20299).isSupported)
            return;
        if (!isAnchor)
            return;
        if (this.isScheduled) {
            LivePluginProperties.LIVE_SCHEDULE_DECORATION_ENABLED.setValue(Boolean.FALSE);
            this.decorationText = "";
        }
        this.isScheduled = false;

    }

    /**
     * True only when forenoticeInfo is set, its master switch is on, its scheduled-time words are
     * non-empty, and the stored schedule flag is true.
     */
    private boolean isScheduleEnabled(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20300);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.forenoticeInfo!=null && this.forenoticeInfo.getMasterSwitch() && !TextUtils.isEmpty(this.forenoticeInfo.getScheduledTimeWords()) && LivePluginProperties.LIVE_SCHEDULE_DECORATION_ENABLED.getValue().booleanValue();
    }


    /**
     * The view this presenter drives. Entries 0 and 1 of getGridPosition are compared with each
     * stored card's width and height.
     */
    public interface IView extends IWidget {
        void showDecorationState(DecorationModel decorationModel);
        void showDecorationList(List<InteractCard> list);
        void showWarning(String text);
        void showDecorationText(String decoText);
        void restoreDecorations(List<InteractCard> list);
        void onTextAuditPassed();
        void onTextAuditRejected();
        int[] getGridPosition();
        void clearDecorationText();
    }

}
