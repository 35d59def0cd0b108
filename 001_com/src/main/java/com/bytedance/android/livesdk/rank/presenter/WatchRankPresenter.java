/*
 * Runs a countdown for a rank panel and queries the rank again near its end. onLoading seeds a
 * CountdownTask with the remaining seconds of rankInfo and posts it. Each run decrements the count
 * and sends message 100 with HH:MM:SS text; handleMsg forwards that to the view and reschedules
 * the task one second later until 00:00:00. At 00:05:00 handleMsg also queries the rank list, and
 * the reply (12, 16 or 31) replaces rankInfo. onLoadFinished clears the queue and the counting
 * flag.
 */
package com.bytedance.android.livesdk.rank.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.rank.contract.RankListContracts;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WatchRankPresenter implements RankListContracts.RankLoadCallbacks, WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    private final RankListContracts.RankResultListener view;
    private final WeakHandler handler = new WeakHandler(this);
    /**
     * Created once and reused; later starts only reset its secondsLeft.
     */
    private CountdownTask countdownTask;
    private DailyRankResult rankInfo;
    /**
     * Set while a tick chain is live. It keeps onLoading from starting a second chain and makes
     * handleMsg drop ticks once it is cleared.
     */
    private boolean isCounting;
    private int rankType;
    private RankStyleProvider.RankStyleHolder.RankStyle rankTypeParam;

    public WatchRankPresenter(RankListContracts.RankResultListener view,  DailyRankResult rankInfo, int rankType, RankStyleProvider.RankStyleHolder.RankStyle rankTypeParam) {
        this.view = view;
        this.rankInfo = rankInfo;
        this.rankType = rankType;
        this.rankTypeParam = rankTypeParam;
    }

    private int getRemainingSeconds() {
        // A null rankInfo gives 0 and a negative deltaTime is clamped to 0, so -3 becomes 0 and
        // 125 stays 125. The long is then narrowed to int.
        return (int) ((this.rankInfo == null ? 0L : this.rankInfo.deltaTime < 0L ? 0L : this.rankInfo.deltaTime));
    }

    @Override
    public final void onLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37196).isSupported) {
            return;
        }
        // No countdown starts while one is running, without rank data, or for an empty rank.
        if (isCounting || rankInfo == null) {
            return;
        }

        if (rankInfo.isEmpty) {
            return;
        }

        // Clears queued ticks first so that only one chain of the task is ever pending.
        handler.removeCallbacksAndMessages(null);
        if (countdownTask == null) {
            countdownTask = new CountdownTask(getRemainingSeconds(), handler);
        } else {
            countdownTask.secondsLeft = getRemainingSeconds();
        }
        // The first tick runs right away and later ticks are scheduled from handleMsg.
        handler.post(countdownTask);
        isCounting = true;
    }

    @Override
    public final void onRankLoaded(DailyRankResult rankResult) {
        // Only stores the result; the countdown is started by onLoading.
        rankInfo = rankResult;
    }

    @Override
    public final void onLoadFinished() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37197).isSupported) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        // A tick that still arrives after this is ignored by the isCounting check in handleMsg.
        isCounting = false;
    }

    @Override
    public final void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 37198).isSupported) {
            return;
        }
        if (msg.what == 100 && isCounting) {
            CountdownMessage message = (CountdownMessage) msg.obj;
            if (view != null) {
                view.onResult(message);
            }

            // A tick shows 00:05:00 when secondsLeft goes from 301 to 300. The query uses the
            // anchor's id and live room id, and maps rankType 2 to 16, 3 to 31 and anything else
            // to 12, matching the reply codes handled below. The countdown keeps going either way.
            if (TextUtils.equals(message.timeText, "00:05:00")) {
                if (!PatchProxy.proxy(new Object[]{rankType}, this, patchRedirect, false, 37199).isSupported
                        && rankInfo != null && rankInfo.anchorInfo != null && rankInfo.anchorInfo.user != null) {
                    User anchor = rankInfo.anchorInfo.user;
                    ServiceManager.getService(RoomService2.class).roomManager().queryRankList(handler,
                            anchor.getId(),
                            anchor.getLiveRoomId(),
                            rankType == 2 ? 16 : rankType == 3 ? 31 : 12
                            , 0, rankTypeParam.getValue());
                }
                handler.postDelayed(countdownTask, 1000);
            } else if (!TextUtils.equals(message.timeText, "00:00:00")) {
                handler.postDelayed(countdownTask, 1000);
            }
        } else if ((msg.what == 12 || msg.what == 16 || msg.what == 31) && !(msg.obj instanceof Exception)) {
            BaseResponse2<DailyRankResult, Extra> result = (BaseResponse2<DailyRankResult, Extra>) msg.obj;
            DailyRankResult rankResult = result.data;
            if (rankResult == null) {
                return;
            }
            rankResult.serverTime = result.extra != null ? result.extra.now : 0L;
            if (view != null) {
                view.onResult(rankResult);
            }
            rankInfo = rankResult;
            onLoading();
        }
    }

    public static final class CountdownTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;
        private WeakHandler handler;
        public int secondsLeft;

        CountdownTask(int secondsLeft, WeakHandler handler) {
            this.secondsLeft = secondsLeft;
            this.handler = handler;
        }

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37195).isSupported) {
                return;
            }
            // At zero, secondsLeft is not decremented and the text stays 00:00:00.
            String timeText = "00:00:00";
            if (secondsLeft > 0) {
                // The count is decremented before formatting: 3725 becomes 3724, which is 1 h, 2
                // min and 4 s, shown as 01:02:04. Hours above 99 print with more digits.
                int totalSeconds = --secondsLeft;
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds % 3600) / 60;
                int seconds = (totalSeconds % 3600) % 60;
                StringBuilder timeBuilder = new StringBuilder();
                timeBuilder.append((hours < 10 ? "0" : "") + hours).append(":").append((minutes < 10 ? "0" : "") + minutes).append(":").append((seconds < 10 ? "0" : "") + seconds);
                timeText = timeBuilder.toString();
            }

            // The message carries the count after the decrement, so it matches the text.
            Message msg = handler.obtainMessage(100, new CountdownMessage(secondsLeft, timeText));
            handler.sendMessage(msg);
        }
    }

    /**
     * Payload of a tick: the seconds left after that tick and the same value as zero-padded text.
     */
    public static final class CountdownMessage {
        public int seconds;
        public String timeText;

        public CountdownMessage(int seconds, String timeText) {
            this.seconds = seconds;
            this.timeText = timeText;
        }
    }
}
