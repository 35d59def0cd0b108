package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.os.SystemClock;

import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.pk.LinkPkState;
import com.bytedance.android.live.liveinteract.pk.PenalFinishAction;
import com.bytedance.android.live.liveinteract.pk.PkAction;
import com.bytedance.android.live.liveinteract.pk.PkDisableAction;
import com.bytedance.android.live.liveinteract.pk.PkRoundEndAction;
import com.bytedance.android.live.liveinteract.pk.PkStartAction;
import com.bytedance.android.live.liveinteract.pk.PkStateMachine;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.SimpleResponse;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo;
import com.bytedance.android.livesdkapi.depend.model.live.BattleScorePair;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The PK of a cross-room link, on both sides of it. A battle message (LINK_MIC_BATTLE) starts or
 * restarts the PK through PkStateMachine; link messages (LINK_MIC) carry the two sides' scores.
 * The state, the scores and the seconds left are kept in LinkCrossRoomDataHolder under
 * "data_pk_state", "data_pk_left_score", "data_pk_right_score" and "data_pk_time_left", where the
 * PK widgets observe them. When the time is up the result is shown, and 3 seconds later the PK
 * moves on to its penalty phase, which ends in FINISHED.
 */
public class LinkPkPresenter extends BasePresenter<LinkPkPresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    public interface IView extends IWidget {
        /** The PK state in the holder has changed; the view shows it. */
        void refreshPkStatus();

        /** Shows (or hides) the seconds left to answer a sent invite. */
        void updateCountdown(boolean show, int count);

        /** The PK time is up: the result of the scores as they stand. */
        void showPkResult(LinkCrossRoomDataHolder.PkResult result, int leftScore, int rightScore);
    }

    /** Told how an invite to another game went: null on success, else the error. */
    public interface Callback {
        void onResult(Throwable throwable);
    }

    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    /** Where the link's log markers ("cmd_log_link") go. */
    public final LinkCrossRoomDataHolder logParams = dataHolder;
    public final LinkPkState pkState = new LinkPkState();
    /** The battle of the running PK, as the server last described it. */
    public BattleInfo pkInfo;
    public Callback callback;
    /** Set while an invite to another game is on its way. */
    public boolean pending;
    /** The invite countdown. */
    public Disposable disposable;
    public Disposable pkEndDisposable;
    private Disposable timeDisposable;

    public LinkPkPresenter() {
        LinkCrossRoomDataHolder.PkState state = dataHolder.get("data_pk_state");
        if (state != null) {
            pkState.setState(state);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(IView view) {
        super.attachView(view);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.getIntType(), this);
            messageManager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
        }
        // a sent game invite counts down on the PK panel until it is answered
        GameInviteApi gameInvites = ServiceManager.getService(GameInviteApi.class);
        if (gameInvites != null) {
            gameInvites.gameInviteStateChange().as(autoDispose())
                    .subscribe(new InteractGameEventHandler(this));
        }
    }

    @Override
    public void detachView() {
        stopTimers();
        super.detachView();
    }

    @Override
    public void onMessage(IMessage message) {
        if (getView() == null) {
            return;
        }
        if (message instanceof BattleInfoMessage) {
            BattleInfoMessage battle = (BattleInfoMessage) message;
            transition(new PkStartAction(pkInfo, battle, System.currentTimeMillis()));
        } else if (message instanceof LinkMessage2) {
            LinkMessage2 link = (LinkMessage2) message;
            if (link.battleInfo != null) {
                pkInfo = link.battleInfo;
            }
            refreshScores(link.battleScorePairs);
        }
    }

    /** Takes the scores of the battle as the server last gave them. */
    public void refreshPkInfo(BattleInfo info) {
        if (info != null && info.battleScores != null && !info.battleScores.isEmpty()) {
            dataHolder.put("data_pk_left_score", (int) info.battleScores.get(0).score);
            if (info.battleScores.size() > 1) {
                dataHolder.put("data_pk_right_score", (int) info.battleScores.get(1).score);
            }
        }
    }

    /** The first pair is this room's side (left), the second the rival's (right). */
    private void refreshScores(List<? extends BattleScorePair> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        dataHolder.put("data_pk_left_score", (int) pairs.get(0).score);
        if (pairs.size() > 1) {
            dataHolder.put("data_pk_right_score", (int) pairs.get(1).score);
        }
    }

    /** Moves the PK state by an action and tells the view; a PK that (re)starts starts its clock. */
    public void transition(PkAction action) {
        LinkCrossRoomDataHolder.PkState before = pkState.getState();
        PkStateMachine.transition(pkState, action);
        LinkCrossRoomDataHolder.PkState after = pkState.getState();
        if (before == after && !(action instanceof PkStartAction)) {
            return;
        }
        dataHolder.put("data_pk_state", after);
        if (after == LinkCrossRoomDataHolder.PkState.PK || after == LinkCrossRoomDataHolder.PkState.GAME_PK) {
            startPkTimer(action);
        } else if (after == LinkCrossRoomDataHolder.PkState.PENAL) {
            startPenalTimer();
        } else if (after == LinkCrossRoomDataHolder.PkState.DISABLED || after == LinkCrossRoomDataHolder.PkState.FINISHED) {
            stopTimers();
        }
        if (getView() != null) {
            getView().refreshPkStatus();
        }
    }

    /** Counts the PK's seconds down; PkTimeLeftConsumer ends it at zero. */
    private void startPkTimer(PkAction action) {
        BattleSetting setting = null;
        if (action instanceof PkStartAction) {
            PkStartAction start = (PkStartAction) action;
            if (start.getLinkMicBattleMessage() != null) {
                setting = start.getLinkMicBattleMessage().battleSetting;
            } else if (start.getLinkInfo() != null) {
                setting = start.getLinkInfo().battleSetting;
            }
        }
        int total = 0;
        if (setting != null) {
            long elapsed = Math.max(0, System.currentTimeMillis() - setting.startTime) / 1000;
            total = (int) Math.max(0, setting.durationSeconds - elapsed);
        }
        dataHolder.put("data_pk_duration", total);
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        timeDisposable = Observable.intervalRange(0, total + 1, 0, 1, TimeUnit.SECONDS)
                .map(new PkRemainingTimeMapper(total))
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(new PkTimeLeftConsumer(this), new PkErrorConsumer(this));
    }

    /** Counts the penalty down; at its end the PK is finished. */
    @SuppressWarnings("unchecked")
    private void startPenalTimer() {
        int penal = LiveConfigSettingKeys.PK_PENALTY_TIME.getValue();
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        timeDisposable = ((AutoDisposeObservable<Long>) Observable.intervalRange(0, penal + 1, 0, 1, TimeUnit.SECONDS)
                .map(new CountdownMapper(penal))
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose()))
                .subscribe(left -> {
                    dataHolder.put("data_pk_time_left", left.intValue());
                    if (left <= 0) {
                        transition(new PenalFinishAction());
                    }
                }, new PkErrorConsumer(this));
    }

    /**
     * The PK clock reached zero: the scores as they stand decide the result (this room is the
     * left side), which the view shows. PkFinishConsumer ends the round 3 seconds later.
     */
    public void onPkTimeUp() {
        int left = dataHolder.get("data_pk_left_score", 0);
        int right = dataHolder.get("data_pk_right_score", 0);
        LinkCrossRoomDataHolder.PkResult result = left > right ? LinkCrossRoomDataHolder.PkResult.LEFT_WON
                : left < right ? LinkCrossRoomDataHolder.PkResult.RIGHT_WON : LinkCrossRoomDataHolder.PkResult.EVEN;
        dataHolder.put("data_pk_result", result);
        if (getView() != null) {
            getView().showPkResult(result, left, right);
        }
    }

    /** The round that ran out in {@code state} ends: the state machine moves it on. */
    void finishRound(LinkCrossRoomDataHolder.PkState state) {
        if (pkState.getState() == state) {
            transition(new PkRoundEndAction(pkInfo, System.currentTimeMillis()));
        }
    }

    /** Ends the PK at once (the anchor stops it, or the link ends). */
    public void disablePk() {
        transition(new PkDisableAction());
    }

    /** Opens the battle in the linked channel for the given seconds. */
    public void openBattle(long channelId, int inviteType, int matchType, int duration) {
        long start = SystemClock.uptimeMillis();
        ApiServiceProvider.getInstance().getService(LinkPKApi.class)
                .openBattle(channelId, inviteType, matchType, duration)
                .as(autoDispose())
                .subscribe(new OpenBattleSuccessHandler(this, start), new PkThrowableHandler(this));
    }

    public void onError(Throwable throwable) {
        handleError(throwable);
    }

    private void stopTimers() {
        for (Disposable d : new Disposable[]{timeDisposable, pkEndDisposable, disposable}) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        timeDisposable = null;
        pkEndDisposable = null;
        disposable = null;
    }
}
