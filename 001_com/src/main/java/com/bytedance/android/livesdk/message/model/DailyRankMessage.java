package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.TextMessage;

import java.util.List;

/**
 * A room message that the proto registry names; no file gives its fields past the common header
 * (its decoder reads that alone). The daily rank entrance reads the members below: the anchor's
 * place, which rank it tells of ({@link #rankMessageType}: 1 and 6 hourly, 5 and 7 regional, 8
 * sales), the texts to show, how long to show them, and the seconds left of the rank's period.
 */
public class DailyRankMessage extends BaseMessage {
    public int rank;
    public int rankMessageType;
    /** The sales rank's line. */
    public String content;
    public int duration;
    public int durationV2;
    /** Seconds left of the rank's period. */
    public long deltaTime;
    /** 2 while the period counts down. */
    public int rankStage;
    /** The entrance's first text: a pattern whose "{0}" takes the rank's title. */
    public String entranceAppearingText;
    public TextMessage displayTextV2;
    public TextMessage afterDisplayTextV2;
    /** The anchor's place in each rank (type 12 hourly, 16 regional). */
    public List<RankInfo> rankInfos;

    public DailyRankMessage() {
        this.type = MessageType.DAILY_RANK;
    }

    public int getRank() {
        return rank;
    }

    public int getRankMessageType() {
        return rankMessageType;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationV2() {
        return durationV2;
    }

    public TextMessage getDisplayTextV2() {
        return displayTextV2;
    }

    public TextMessage getAfterDisplayTextV2() {
        return afterDisplayTextV2;
    }

    public List<RankInfo> getRankInfos() {
        return rankInfos;
    }
}
