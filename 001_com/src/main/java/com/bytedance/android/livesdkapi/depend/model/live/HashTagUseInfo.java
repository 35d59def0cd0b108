package com.bytedance.android.livesdkapi.depend.model.live;

/** The hashtag the anchor uses in the room (its text), kept under "data_hash_tag_use_info". */
public class HashTagUseInfo {
    private String hashTagText;

    public String getHashTagText() {
        return hashTagText;
    }

    public void setHashTagText(String hashTagText) {
        this.hashTagText = hashTagText;
    }
}
