/*
 * Drives a live room's daily rank entry by turning loaded rank data, rank push messages and
 * commerce readiness into a RankState that the attached view shows. attachView registers the
 * message listeners and creates the WeakHandler, the countdown controller and the settings, and
 * most other methods use these without checking, so it must run first. The rank data result
 * arrives through handleMsg, which also lifts the gate that makes onMessage drop rank pushes until
 * then. onMessage runs the countdown controller's rules inline: it picks a rank type, updates the
 * controller's countdown fields and builds the display. Award messages of rank type 12 are
 * re-posted as gift messages, and onDestroy cancels pending handler work and the countdown and
 * stops observing the data center.
 */
package com.bytedance.android.livesdk.rank.presenter;

import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFormatter;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.DailyRankMessage;
import com.bytedance.android.livesdk.message.model.RankGiftMessage;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.rank.contract.DailyRankV2Contract;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.RankVisibility;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.DailyRankSettings;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownTimer;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

public class DailyRankV2Presenter extends BasePresenter<DailyRankV2Contract> implements Observer<KVData>, WeakHandler.IHandler, OnMessageListener {
    public static ChangeQuickRedirect quickRedirect;
    private RankCountdownController countdownController;
    /**
     * Built in attachView from the anchor flag; onMessage reads it through the controller's
     * presenter reference to decide whether location-type messages are accepted.
     */
    public DailyRankSettings settings;
    public boolean isAnchor;
    public long roomId;
    public long anchorId;
    public WeakHandler handler;

    /**
     * Stays true until handleMsg receives message 12, so every daily rank push that comes before
     * the first loaded result is logged and dropped rather than shown.
     */
    private boolean waitingForApi = true;
    /**
     * Cleared when the loaded result reaches handleMsg, whether or not that result can be shown.
     */
    public boolean isRequesting = false;

    /**
     * Records a daily rank message that was received but not displayed, with its message id and a
     * short reason such as waiting for the API.
     */
    private void logNotShown(DailyRankMessage dailyRankMessage, String str) {
        if (PatchProxy.proxy(new Object[]{dailyRankMessage, str}, this, quickRedirect, false, 37171).isSupported) {
            return;
        }
        RoomJsonProvider.getInstance().log("ttlive_dailyrankv2", "dailyrank received but not show msg id" + dailyRankMessage.getMessageId() + " extra:" + str);
    }

    /** Shows the state that the countdown rebuilt from the last result, while a view is attached. */
    public final void updateRankState(RankCountdownController.RankState rankState) {
        if (getView() != null) {
            getView().showRankData(rankState);
        }
    }

    /**
     * Passes the progress straight to the view; unlike updateRankState it does not check that a
     * view is attached.
     */
    public final void setProgress(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, quickRedirect, false, 37165).isSupported) {
            return;
        }
        getView().setProgress(f);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37164).isSupported) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        RankCountdownController rankCountdownController = this.countdownController;
        if (!PatchProxy.proxy(new Object[0], rankCountdownController, RankCountdownController.changeQuickRedirect, false, 37251).isSupported) {
            rankCountdownController.handler.removeCallbacksAndMessages(null);
            rankCountdownController.stopCountdown();
        }
        this.dataCenter.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public final void attachView(DailyRankV2Contract view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 37163).isSupported) {
            return;
        }
        super.attachView(view);
        if (DailyRankSettings.isDailyRankEnabled() && this.messageManager != null) {
            this.messageManager.addMessageListener(MessageType.DAILY_RANK.getIntType(), this);
            if (LiveConfigSettingKeys.LIVE_RANK_V2_SUPPORT_SHOW_GIFT.getValue().booleanValue()) {
                this.messageManager.addMessageListener(MessageType.DAILY_RANK_AWARD.getIntType(), this);
            } else {
                RoomJsonProvider.getInstance().log("ttlive_dailyrankv2", "ignore to add live_rank_v2_support_show_gift listener");
            }
        }
        // The handler, controller and settings are created after super.attachView, because the
        // controller and settings depend on this presenter and the anchor flag set here.
        this.handler = new WeakHandler(this);
        // Defaults to a non-anchor when there is no data center, although the observe call below
        // still uses the data center.
        this.isAnchor = this.dataCenter != null && this.dataCenter.get("data_is_anchor", false).booleanValue();
        this.countdownController = new RankCountdownController(this);
        this.settings = new DailyRankSettings(this.isAnchor);
        // Later commerce-ready updates re-render the last rank result through onChanged.
        this.dataCenter.observe("cmd_douyin_commerce_ready", this);
    }

    /**
     * Shop rank visibility depends on whether this is the anchor and on values held in the data
     * center; onMessage uses it to decide whether shop-type messages set a subtitle.
     */
    public final boolean isShopRankEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37162);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return RankVisibility.isShopRankEnabled(this.isAnchor, this.dataCenter);
    }

    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 37172).isSupported) {
            return;
        }
        switch (message.what) {
            // rank data loaded from the API
            case 12:
                // Both flags are cleared before the type and view checks, so even an unusable
                // response ends the wait and later rank pushes are processed.
                this.isRequesting = false;
                this.waitingForApi = false;
                if (!(message.obj instanceof BaseResponse2)) {
                    return;
                }
                if (getView() == null) {
                    return;
                }
                BaseResponse2<DailyRankResult, Extra> baseResponse2 = (BaseResponse2<DailyRankResult, Extra>) message.obj;
                DailyRankResult dailyRankResult = baseResponse2.data;
                // Without extra data the server time stays 0, and the controller builds the state
                // from that value.
                long now = 0;
                if (baseResponse2.extra != null) {
                    now = baseResponse2.extra.now;
                }
                dailyRankResult.serverTime = now;
                // The controller keeps this result as its current rank, which onChanged and the
                // type 8 branch of onMessage read later.
                RankCountdownController.RankState rank = this.countdownController.buildRankState(dailyRankResult);
                getView().showRankData(rank);
                return;
            default:
                return;
        }
    }

    /**
     * Ignores null updates and any key other than the commerce-ready command; a not-ready payload
     * is ignored too.
     */
    public void onChanged(KVData kVData) {
        if (PatchProxy.proxy(new Object[]{kVData}, this, quickRedirect, false, 37169).isSupported || kVData == null) {
            return;
        }
        if (("cmd_douyin_commerce_ready".equals(kVData.getKey())) && (kVData.getData() instanceof CommerceReady)) {
            CommerceReady commerceReady = (CommerceReady) kVData.getData();
            if (PatchProxy.proxy(new Object[]{commerceReady}, this, quickRedirect, false, 37174).isSupported || !commerceReady.isReady()) {
                return;
            }
            RankCountdownController rankCountdownController = this.countdownController;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], rankCountdownController, RankCountdownController.changeQuickRedirect, false, 37250);
            RankCountdownController.RankState rankState;
            if (proxy.isSupported) {
                rankState = (RankCountdownController.RankState) proxy.result;
            } else {
                // Rebuilds the state from the rank result the controller already holds, so a
                // commerce change refreshes the view without a new request.
                rankState = rankCountdownController.buildRankState(rankCountdownController.rank);
            }
            getView().showRankData(rankState);
        }
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, quickRedirect, false, 37168).isSupported) {
            return;
        }
        RankCountdownController.RankState rankState = null;
        if (MessageType.DAILY_RANK.getIntType() == iMessage.getIntType() && getView() != null) {
            DailyRankMessage dailyRankMessage = (DailyRankMessage) iMessage;
            if (this.waitingForApi) {
                logNotShown(dailyRankMessage, "wait for api");
                return;
            }
            RankCountdownController rankCountdownController = this.countdownController;
            PatchProxyResult stateProxy = PatchProxy.proxy(new Object[]{dailyRankMessage}, rankCountdownController, RankCountdownController.changeQuickRedirect, false, 37253);
            if (stateProxy.isSupported) {
                rankState = (RankCountdownController.RankState) stateProxy.result;
            } else if (dailyRankMessage != null && dailyRankMessage.getMessageType() == MessageType.DAILY_RANK && dailyRankMessage.getRank() > 0) {
                RankCountdownController.RankState rankState2 = new RankCountdownController.RankState();
                rankState2.message = dailyRankMessage;
                PatchProxyResult displayProxy = PatchProxy.proxy(new Object[]{dailyRankMessage}, rankCountdownController, RankCountdownController.changeQuickRedirect, false, 37254);
                if (displayProxy.isSupported) {
                    rankState2.display = (RankCountdownController.RankDisplay) displayProxy.result;
                } else {
                    boolean rankAccepted = true;
                    // Message types 1 and 6 become the hour rank, 5 and 7 the location rank, and 8
                    // the shop rank; any other type keeps the controller's previous rank type and
                    // is still accepted.
                    switch (dailyRankMessage.getRankMessageType()) {
                        case 1:
                        case 6:
                            // An hour-type message is accepted only when the controller chooses
                            // index 0 for it; otherwise no display is built.
                            if (rankCountdownController.chooseRankIndex(dailyRankMessage) != 0) {
                                rankAccepted = false;
                                break;
                            }
                            rankCountdownController.updateFromMessage(dailyRankMessage);
                            rankCountdownController.currentRankType = RankCountdownController.RankType.HourRank;
                            break;
                        case 5:
                        case 7:
                            // A location-type message needs style one enabled and index 1; either
                            // failing leaves the display null, and the message is logged as
                            // invalid.
                            if (rankCountdownController.presenter.settings.isStyleOneEnabled() && rankCountdownController.chooseRankIndex(dailyRankMessage) == 1) {
                                rankCountdownController.updateFromMessage(dailyRankMessage);
                                rankCountdownController.currentRankType = RankCountdownController.RankType.LocationRank;
                            } else {
                                rankAccepted = false;
                            }
                            break;
                        case 8:
                            if (rankCountdownController.presenter != null && rankCountdownController.presenter.isShopRankEnabled()) {
                                String content;
                                // The subtitle text prefers the message's own content, then the
                                // stored shop rank content, then an empty string. For example, an
                                // empty message content with stored content "A" gives "A".
                                if (rankCountdownController.rank != null && rankCountdownController.rank.shopRank != null && !TextUtils.isEmpty(rankCountdownController.rank.shopRank.content)) {
                                    content = rankCountdownController.rank.shopRank.content;
                                } else {
                                    content = "";
                                }
                                if (!TextUtils.isEmpty(dailyRankMessage.getContent())) {
                                    content = dailyRankMessage.getContent();
                                }
                                rankCountdownController.subtitle = new RankCountdownController.RankText(new SpannableString(content), 8);
                                rankCountdownController.subtitle.plainText = content;
                                rankCountdownController.currentRankType = RankCountdownController.RankType.ShopRank;
                            } else {
                                // When shop rank is disabled the old subtitle is cleared, but the
                                // message is still accepted and a display is still built.
                                rankCountdownController.subtitle = null;
                            }
                            break;
                        default:
                            break;
                    }
                    if (rankAccepted) {
                        RankCountdownController.RankDisplay rankDisplay = new RankCountdownController.RankDisplay();
                        if (rankCountdownController.headerText != null) {
                            rankDisplay.titleText = rankCountdownController.headerText;
                        }
                        // Only messages in stage 2 touch the progress and the countdown timer;
                        // other stages keep the default progress of the new display.
                        if (dailyRankMessage.rankStage == 2) {
                            // only count down when the remaining time went down since the last message of this rank
                            PatchProxyResult deltaProxy = PatchProxy.proxy(new Object[]{dailyRankMessage}, rankCountdownController, RankCountdownController.changeQuickRedirect, false, 37255);
                            boolean deltaDecreased;
                            if (deltaProxy.isSupported) {
                                deltaDecreased = ((Boolean) deltaProxy.result).booleanValue();
                            } else {
                                switch (dailyRankMessage.getRankMessageType()) {
                                    case 1:
                                    case 6:
                                        // The stored time is lowered only when the new delta is
                                        // smaller. With 30 stored, a delta of 20 counts down and
                                        // stores 20, and a second message with 20 then gives
                                        // false.
                                        deltaDecreased = rankCountdownController.nextTriggerTime > dailyRankMessage.deltaTime;
                                        if (deltaDecreased) {
                                            rankCountdownController.nextTriggerTime = dailyRankMessage.deltaTime;
                                        }
                                        break;
                                    case 5:
                                    case 7:
                                        deltaDecreased = rankCountdownController.lastEndTime > dailyRankMessage.deltaTime;
                                        if (deltaDecreased) {
                                            rankCountdownController.lastEndTime = dailyRankMessage.deltaTime;
                                        }
                                        break;
                                    default:
                                        // Types other than hour and location always count as
                                        // decreased.
                                        deltaDecreased = true;
                                        break;
                                }
                            }
                            if (deltaDecreased) {
                                rankDisplay.progress = rankCountdownController.fadeProgress(dailyRankMessage.deltaTime * 1000);
                            } else {
                                // A progress of -1 means neither the timer nor the countdown below
                                // is touched for this message.
                                rankDisplay.progress = -1.0f;
                            }
                            rankDisplay.hint = rankCountdownController.footerText;
                            // A positive progress either resets the existing timer to the new
                            // remaining time or creates a timer and ticks it once; zero progress
                            // stops the countdown.
                            if (rankDisplay.progress > 0.0f) {
                                if (!PatchProxy.proxy(new Object[]{dailyRankMessage}, rankCountdownController, RankCountdownController.changeQuickRedirect, false, 37257).isSupported) {
                                    if (rankCountdownController.countdownTimer != null) {
                                        // The delta is in seconds and the timer holds
                                        // milliseconds, so a delta of 12 becomes 12000.
                                        rankCountdownController.countdownTimer.remainingMillis = dailyRankMessage.deltaTime * 1000;
                                    } else {
                                        rankCountdownController.countdownTimer = new RankCountdownTimer(rankCountdownController, dailyRankMessage.deltaTime * 1000);
                                        rankCountdownController.countdownTimer.tick();
                                    }
                                }
                            } else if (rankDisplay.progress == 0.0f) {
                                rankCountdownController.stopCountdown();
                            }
                        }
                        if (rankCountdownController.subtitle != null) {
                            rankDisplay.subtitle = rankCountdownController.subtitle;
                        }
                        rankDisplay.rankType = rankCountdownController.currentRankType;
                        rankState2.display = rankDisplay;
                    }
                }
                // A null display means the rank type checks rejected the message, and only a log
                // entry is written.
                if (rankState2.display == null) {
                    RoomJsonProvider.getInstance().log("ttlive_dailyrankv2", "on dailyRank message invalid : \n " + dailyRankMessage);
                } else {
                    if (rankState2.display.titleText != null) {
                        // The first display that has a title swaps it for the formatted appearing
                        // text built from the rank title, and drops the hint; later displays keep
                        // the controller's header text.
                        if (!rankCountdownController.titleShown) {
                            rankState2.display.titleText = new RankCountdownController.RankText(new SpannableString(String.format(TextMessageFormatter.format(dailyRankMessage.entranceAppearingText, rankCountdownController.rank != null ? rankCountdownController.rank.title : "").toString(), "200")), 6);
                            rankState2.display.hint = null;
                        }
                        rankCountdownController.titleShown = true;
                    }
                    rankState2.shouldShow = true;
                    // A countdown is scheduled only for non-shop messages with more than three
                    // seconds left. A delta of 4 gives 4000 ms and is scheduled, while a delta of
                    // 3 gives exactly 3000 and is not.
                    if (dailyRankMessage.getRankMessageType() != 8 && dailyRankMessage.deltaTime * 1000 > 3000) {
                        rankCountdownController.scheduleCountdown(dailyRankMessage.deltaTime * 1000);
                    }
                    // The controller's duration becomes the state's position only when it is
                    // positive.
                    if (rankCountdownController.duration > 0) {
                        rankState2.position = rankCountdownController.duration;
                    }
                    // A message with no positive second duration never shows a hint, whatever the
                    // steps above set.
                    if (dailyRankMessage.getDurationV2() <= 0) {
                        rankState2.display.hint = null;
                    }
                    rankState = rankState2;
                }
            }
            if (rankState != null) {
                getView().showRankData(rankState);
                return;
            }
            // Reached only for messages that produced no state, so each dropped push leaves a log
            // entry.
            if (!PatchProxy.proxy(new Object[]{dailyRankMessage}, this, quickRedirect, false, 37173).isSupported) {
                logNotShown(dailyRankMessage, "");
                return;
            }
        } else if (iMessage instanceof RankListAwardMessage) {
            RankListAwardMessage rankListAwardMessage = (RankListAwardMessage) iMessage;
            PatchProxyResult awardProxy = PatchProxy.proxy(new Object[]{rankListAwardMessage}, this, quickRedirect, false, 37167);
            boolean isDailyRankAward;
            if (awardProxy.isSupported) {
                isDailyRankAward = ((Boolean) awardProxy.result).booleanValue();
            } else {
                // Only awards whose rank type is 12 are used, and all others are ignored.
                isDailyRankAward = 12 == rankListAwardMessage.getRankType();
            }
            if (!isDailyRankAward) {
                return;
            }
            // The gift message carries only the award's gift asset id and base message, and it is
            // inserted back into the message stream when a message manager exists.
            RankGiftMessage rankGiftMessage = new RankGiftMessage();
            rankGiftMessage.giftAssetId = rankListAwardMessage.getGiftAssetId();
            rankGiftMessage.baseMessage = rankListAwardMessage.baseMessage;
            if (this.messageManager != null) {
                this.messageManager.insertMessage(rankGiftMessage, true);
            }
        }
    }
}
