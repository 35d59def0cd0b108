package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;
import java.util.Map;

public class RankListMessage extends BaseMessage {
    public List<RankListMessage.RankEntryList> rankEntryLists;
    public Map<Long, RankListMessage.RankEntryList> rankEntryMap;

    public static class RankEntryList {
        public List<RankListMessage.RankEntryList.RankEntry> entries;

        public static class RankEntry {
            public ImageModel avatar;
            public String score;
            public int rank;
            public long userId;
        }
    }

    /** Called by the decoder once the lists and the map are read; no file derives anything from them. */
    public void afterDecode() {
    }
}
