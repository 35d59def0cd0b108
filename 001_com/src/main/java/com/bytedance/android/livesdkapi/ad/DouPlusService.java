package com.bytedance.android.livesdkapi.ad;

import java.util.Map;

/** The host's promotion (DouPlus) ads: the SDK reports what a viewer who came from an ad does in the room. */
public interface DouPlusService {
    void trackAd(boolean isFromAd, String tag, String label, Map<String, String> params);
}
