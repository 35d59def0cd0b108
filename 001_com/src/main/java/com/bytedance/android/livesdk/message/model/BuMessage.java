/*
 * A round's ranked entries with its total, state and round id; it sets no kind, so getIntType
 * gives 0.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;

public class BuMessage extends BaseMessage {
    public List<BuMessage.BuEntry> entries;
    public long total;
    public long state;
    public long roundId;

    /**
     * One ranked entry of the round.
     */
    public static class BuEntry {
        public ImageModel avatar;
        public String name;
        public long rank;
        public long count;
        public long id;
    }
}
