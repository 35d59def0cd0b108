/*
 * Shows a lottery countdown banner driven by LOTTERY_EVENT messages from the room's message
 * manager. onMessage works out the seconds left, shows the banner and posts tick to a main-looper
 * Handler; each tick takes off one second and posts itself again until the count reaches zero. A
 * new message removes the pending tick first, so only one countdown chain runs at a time. onUnload
 * stops the chain, detaches the listener and hides the view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

/**
 * The room's lottery banner in the top row: a lottery event message of the room shows it with the
 * time left to the draw (the message's times are the server's, in seconds), counted down each
 * second; at the draw, or on a message whose draw is past, it hides. A tap opens the lottery's
 * rule page (the message's scheme).
 */
public class LotteryBannerWidget extends LiveRecyclableWidget implements OnMessageListener {
    /**
     * Bound to the main looper so that every tick updates the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single Runnable instance so that removeCallbacks(tick) finds and cancels the one
     * that was posted.
     */
    private final Runnable tick = this::updateCountdown;
    private TextView countdownView;
    private IMessageManager messageManager;
    /** Seconds left to the draw. */
    private long secondsLeft;
    private String rulePageScheme;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_lottery_banner_widget;
    }

    @Override
    public void onInit(Object... args) {
        countdownView = contentView.findViewById(R.id.lottery_banner_countdown);
        contentView.setOnClickListener(v -> {
            // Until a message with a scheme arrives, rulePageScheme is null and a tap does
            // nothing.
            if (!TextUtils.isEmpty(rulePageScheme)) {
                AppDependenciesImpl.getInstance().getSchemaHandler().handle(context, rulePageScheme);
            }
        });
    }

    @Override
    public void onLoad(Object... args) {
        messageManager = dataCenter.get("data_message_manager", null);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LOTTERY_EVENT.getIntType(), this);
        }
    }

    @Override
    public void onMessage(IMessage message) {
        if (!(message instanceof LotteryEventMessage) || !isViewValid()) {
            return;
        }
        LotteryEventMessage lottery = (LotteryEventMessage) message;
        // Prefers the message's server time and falls back to the device clock in seconds; for
        // example, a draw time of 1000 with a current time of 940 leaves 60 seconds.
        long now = lottery.lotteryCurrentTime > 0 ? lottery.lotteryCurrentTime : System.currentTimeMillis() / 1000;
        secondsLeft = lottery.lotteryDrawTime - now;
        handler.removeCallbacks(tick);
        // A draw already past hides the banner and leaves the earlier scheme unchanged.
        if (secondsLeft <= 0) {
            contentView.setVisibility(View.GONE);
            return;
        }
        rulePageScheme = lottery.lotteryRulePageScheme;
        contentView.setVisibility(View.VISIBLE);
        countdownView.setText(TimeUtils.formatClock(secondsLeft));
        handler.postDelayed(tick, 1000);
    }

    private void updateCountdown() {
        // Each tick takes off exactly one second, one second after the last tick; no clock is read
        // again.
        secondsLeft--;
        // At zero the banner hides and no further tick is posted, which ends the chain.
        if (secondsLeft <= 0) {
            contentView.setVisibility(View.GONE);
            return;
        }
        countdownView.setText(TimeUtils.formatClock(secondsLeft));
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onUnload() {
        handler.removeCallbacks(tick);
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
            messageManager = null;
        }
        contentView.setVisibility(View.GONE);
    }
}
