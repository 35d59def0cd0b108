/*
 * Turns a DailyRankResult into a RankState for the presenter, stores the texts and duration a
 * DailyRankMessage carries, and picks which rank entry to show. When the title shows,
 * buildRankState posts a RankRefreshTask on the main-thread handler after the result's
 * countdownSeconds. That task rebuilds the state from the stored result, hands it to the presenter
 * and calls stopCountdown. fadeProgress maps the time left near the end to a value that
 * RankCountdownTimer passes to presenter.setProgress. The fields are public so the timer and task
 * classes can read and reset them.
 */
package com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageParser;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.DailyRankMessage;
import com.bytedance.android.livesdk.message.model.RankInfo;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.presenter.DailyRankV2Presenter;
import com.bytedance.android.livesdk.rank.presenter.helper.CountdownTimer;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.annotation.Nullable;

public final class RankCountdownController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays -1 until a message brings a positive duration, because updateFromMessage ignores zero
     * or negative values.
     */
    public int duration = -1;
    public RankType currentRankType = RankType.HourRank;

    /**
     * Long.MAX_VALUE marks that nothing is pending, and stopCountdown puts both trigger times back
     * to it.
     */
    public long nextTriggerTime = Long.MAX_VALUE;

    public long lastEndTime = Long.MAX_VALUE;
    /**
     * Holds the length of the end window in ms, read once from settings at construction and used
     * by fadeProgress.
     */
    private int countDownEdgeMs;
    public TextMessage displayText;
    public TextMessage afterDisplayText;
    public RankText headerText;
    public RankText footerText;
    /** The entrance's second line (the sales rank's), kept between messages. */
    public RankText subtitle;
    public RankText tipText;
    /**
     * Bound to the main looper, so the refresh task runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once and reused, so scheduleCountdown can drop and repost the same task.
     */
    private Runnable countdownRunnable = new RankRefreshTask(this);
    public CountdownTimer countdownTimer;

    /**
     * Once a result has shown its title this stays true, so later results with hideTitle still
     * show.
     */
    public boolean titleShown;
    public DailyRankV2Presenter presenter;
    /**
     * Holds the last result passed to buildRankState, which RankRefreshTask rebuilds from.
     */
    public DailyRankResult rank;

    public RankCountdownController(DailyRankV2Presenter presenter) {
        this.countDownEdgeMs = LiveConfigSettingKeys.LIVE_DAILY_RANK_COUNT_DOWN_EDGE_MS.getValue();
        this.presenter = presenter;
    }

    /**
     * Returns null when the result or its title is null; otherwise it builds an HourRank display
     * with the title and records the result.
     */
    @Nullable
    public final RankState buildRankState(DailyRankResult rankResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rankResult}, this, changeQuickRedirect, false, 37249);
        if (result.isSupported) {
            return (RankState) result.result;
        }
        if (rankResult == null) {
            return null;
        } else if (rankResult.title == null) {
            return null;
        } else {
            RankState rankState = new RankState();
            // If hideTitle is true and no title has shown yet, this gives false; once true,
            // titleShown keeps it true for every later call.
            rankState.shouldShow = !rankResult.hideTitle || titleShown;
            titleShown = rankState.shouldShow;
            rankState.rankInfo = rankResult;
            RankDisplay display = new RankDisplay();
            display.titleText = new RankText(rankResult.title, 6);
            display.titleText.spannableText = new SpannableString(rankResult.title);
            display.rankType = RankType.HourRank;
            rankState.display = display;
            // Stored before scheduling so the refresh task rebuilds from this same result.
            rank = rankResult;
            if (rankState.shouldShow) {
                // Converts seconds to milliseconds as a long, so 90 s posts the refresh after
                // 90000 ms. The refresh calls this method again, which reposts while the title is
                // shown.
                scheduleCountdown(rankResult.countdownSeconds * 1000L);
            } else {
                // A hidden title leaves no titleText and schedules no refresh.
                display.titleText = null;
            }

            // With the shop rank on, a non-empty subtitle makes the entrance visible even when the
            // title is hidden, but titleShown is not updated by it.
            if (presenter != null && presenter.isShopRankEnabled()) {
                if (rankResult.subtitleInfo != null && !TextUtils.isEmpty(rankResult.subtitleInfo.text)) {
                    rankState.display.subtitle = new RankText(rankResult.subtitleInfo.text, 8);
                    rankState.display.subtitle.spannableText = new SpannableString(
                            rankResult.subtitleInfo.text);
                    rankState.shouldShow = true;
                }
            }
            return rankState;
        }
    }

    /**
     * Sets progress to 0, cancels any running timer and clears the trigger times; it does not
     * remove callbacks already posted on the handler.
     */
    public void stopCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37248).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.setProgress(0);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        nextTriggerTime = Long.MAX_VALUE;
        lastEndTime = Long.MAX_VALUE;
    }

    public void scheduleCountdown(final long delayMs) {
        if (PatchProxy.proxy(new Object[]{new Long(delayMs)}, this, changeQuickRedirect, false, 37256).isSupported) {
            return;
        }
        // Removing all callbacks and messages first, with the null token, keeps at most one
        // refresh pending.
        handler.removeCallbacksAndMessages((Object) null);
        handler.postDelayed(countdownRunnable, delayMs);
    }

    public void updateFromMessage(DailyRankMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37247).isSupported) {
            return;
        }
        // Keeps both the raw V2 texts and parsed copies at style 6.
        this.displayText = message.displayTextV2;
        this.afterDisplayText = message.afterDisplayTextV2;
        this.headerText = new RankText(TextMessageParser.parse(message.getDisplayTextV2(), ""), 6);
        // A missing after-text clears footerText, so a footer from an earlier message isn't kept.
        if (message.getAfterDisplayTextV2() != null) {
            this.footerText = new RankText(TextMessageParser.parse(message.getAfterDisplayTextV2(), ""), 6);
        } else {
            this.footerText = null;
        }
        // A zero or negative duration keeps the previous value.
        if (message.getDurationV2() > 0) {
            this.duration = message.getDurationV2();
        }
    }

    /**
     * Returns remain divided by the edge inside the last countDownEdgeMs ms and 0 before that.
     * With an edge of 3000 and remain of 1500, the result is 1 - 1500/3000 = 0.5. The /1f forces
     * float division.
     */
    public final float fadeProgress(long remain) {
        if (remain <= countDownEdgeMs) {
            return 1f - (countDownEdgeMs - remain) / 1f / countDownEdgeMs;
        } else {
            return 0;
        }
    }

    // Picks which rank entry to show: 1, 0, or -1 for none, based on the type 12 and type 16 ranks.
    public int chooseRankIndex(DailyRankMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37258);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null or empty list, or one with fewer than two entries, gives -1.
        if (CollectionUtils.isEmpty(message.getRankInfos())) {
            return -1;
        } else if (message.getRankInfos().size() < 2) {
            return -1;
        }
        int rank12 = -1;
        int rank16 = -1;
        // If a rank type appears more than once, its last entry wins.
        for (RankInfo info : message.getRankInfos()) {
            if (info.getRankType() == 16) {
                rank16 = info.getRank();
            } else if (info.getRankType() == 12) {
                rank12 = info.getRank();
            }
        }

        boolean pickSecond = false, pickFirst = false;
        // With no type 12 rank the answer is 1, whether or not a type 16 rank exists.
        if (rank12 == -1) {
            pickSecond = true;
        } else if (rank16 != -1) {
            // With style one off, only the type 12 rank matters: index 0 below 200, else -1.
            if (!presenter.settings.isStyleOneEnabled()) {
                if (rank12 < 200) {
                    return 0;
                } else {
                    return -1;
                }
            }
            // For example, rank12 80 with rank16 40 gives 0, and rank12 150 with rank16 20 gives
            // 1. Rank12 250 with rank16 60 gives 0 only when style three is off, else -1.
            if (rank12 <= 50 || (rank12 < 100 && rank16 > 30 && rank16 < 100)) {
                pickFirst = true;
            } else if (rank16 < 31) {
                pickSecond = true;
            } else if (rank12 < 200 || !presenter.settings.isStyleThreeEnabled()) {
                pickFirst = true;
            }
        } else {
            // A type 12 rank with no type 16 rank gives 0.
            pickFirst = true;
        }
        if (pickSecond) {
            return 1;
        } else if (pickFirst) {
            return 0;
        }
        return -1;
    }

    /**
     * Lists the entrance rank kinds, which RankTypeMapper turns into numeric codes for logging.
     */
    public enum RankType {
        HourRank, LocationRank, ShopRank;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Holds what the entrance draws; progress starts at -1.
     */
    public static final class RankDisplay {
        @Nullable
        public RankText titleText;
        public RankType rankType = RankType.HourRank;
        @Nullable
        public RankText hint;
        @Nullable
        public RankText subtitle;
        public float progress = -1;
    }

    /**
     * Carries the result of buildRankState to the presenter, which leaves position and message
     * unset.
     */
    public static final class RankState {
        public DailyRankResult rankInfo;
        public RankDisplay display;
        public boolean shouldShow;
        public int position;
        public DailyRankMessage message;
    }

    /**
     * Pairs a text with a style code. The String constructor leaves spannableText null, so
     * buildRankState fills it in on its own.
     */
    public static final class RankText {
        public Spannable spannableText;
        public String plainText;
        public int textStyle;

        public RankText(String plainText, int textStyle) {
            this.plainText = plainText;
            this.textStyle = textStyle;
        }

        public RankText(Spannable spannableText, int textStyle) {
            this.spannableText = spannableText;
            this.textStyle = textStyle;
        }
    }
}
