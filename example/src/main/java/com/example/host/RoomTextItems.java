package com.example.host;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.textmessage.AudioChatTextMessage;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils;
import com.bytedance.android.livesdk.chatroom.textmessage.filter.AnchorPauseMessageFilter;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.AudioChatMessage;
import com.bytedance.android.livesdk.message.model.DailyRankMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.message.model.RankInfo;
import com.bytedance.android.livesdk.rank.contract.DailyRankV2Contract;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.presenter.DailyRankV2Presenter;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.Arrays;

import io.reactivex.ObservableTransformer;

/**
 * G05: room messages as the message SDK hands them on (a gift, the anchor's pause notice) become the
 * chat list's items; the anchor-pause filter hides the notice. The daily rank entrance shows the hourly
 * rank's title as the rank request answers it, then the anchor's place as a daily rank message tells it.
 */
final class RoomTextItems {
    private RoomTextItems() {
    }

    /** The text each item shows, and whether the filter hides it. */
    static String show() {
        User sender = new User();
        sender.setId(3);
        sender.setNickName("Ann");
        GiftMessage3 gift = new GiftMessage3();
        gift.user = sender;
        gift.content = "Ann: sent a Rose";
        AnchorStatusMessage pause = new AnchorStatusMessage();
        pause.count = 1;
        pause.text = "The anchor will be right back";
        pause.body = new AnchorStatusMessage.RoomMessageBodyBuilder();
        pause.body.extraInfo = "anchor_pause";

        BaseTextMessage2<?> giftItem = TextMessageUtils.createTextMessage(gift, MessageScene.AUDIENCE_COMMENT_SECTION);
        BaseTextMessage2<?> pauseItem = TextMessageUtils.createTextMessage(pause, MessageScene.AUDIENCE_COMMENT_SECTION);
        return "chat gift item \"" + giftItem.getText() + "\", notice item \"" + pauseItem.getText()
                + "\" hidden by the pause filter: " + new AnchorPauseMessageFilter().shouldFilter(pauseItem);
    }

    /** A viewer's voice comment as the chat list gets it: its item's name line and the voice's length. */
    static String voiceComment() {
        AudioChatMessage voice = new AudioChatMessage();
        voice.user = new User();
        voice.user.setId(3);
        voice.user.setNickName("Ann");
        voice.audioPath = "voice.pcm";
        voice.duration = 7500;
        AudioChatTextMessage item = (AudioChatTextMessage) TextMessageUtils.createTextMessage(voice, MessageScene.AUDIENCE_COMMENT_SECTION);
        return "voice comment item \"" + item.getText() + "\" of " + item.initBadgeType() / 1000 + " s";
    }

    /**
     * The daily rank entrance's text: its presenter (as the room's widget drives it; the host plays the
     * widget's view) takes the rank request's answer, then a decoded daily rank message.
     */
    static String dailyRank() {
        final String[] shown = new String[1];
        final DataCenter dataCenter = new DataCenter();
        DailyRankV2Presenter presenter = new DailyRankV2Presenter();
        presenter.attachView(new DailyRankV2Contract() {
            private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

            @Override
            public void showRankData(RankCountdownController.RankState state) {
                if (state != null && state.display != null && state.display.titleText != null) {
                    shown[0] = String.valueOf(state.display.titleText.spannableText);
                }
            }

            @Override
            public void setProgress(float progress) {
            }

            @Override
            public DataCenter getDataCenter() {
                return dataCenter;
            }

            @Override
            public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() {
                return upstream -> upstream;
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        });
        BaseResponse2<DailyRankResult, Extra> answer = new BaseResponse2<>();
        answer.data = new DailyRankResult();
        answer.data.title = "Hourly rank";
        answer.data.countdownSeconds = 60;
        presenter.handleMsg(Message.obtain(null, 12, answer));
        String first = shown[0];

        DailyRankMessage message = new DailyRankMessage();
        message.rank = 5;
        message.rankMessageType = 1;
        RankInfo hourly = new RankInfo();
        hourly.rankType = 12;
        hourly.rank = 5;
        RankInfo regional = new RankInfo();
        regional.rankType = 16;
        regional.rank = 40;
        message.rankInfos = Arrays.asList(hourly, regional);
        message.displayTextV2 = new TextMessage();
        message.displayTextV2.defaultPattern = "Hourly rank No.5";
        presenter.onMessage(message);
        presenter.onDestroy();
        return "daily rank entrance \"" + first + "\", then \"" + shown[0] + "\"";
    }
}
