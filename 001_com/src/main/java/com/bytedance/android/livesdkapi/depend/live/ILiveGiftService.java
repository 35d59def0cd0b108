package com.bytedance.android.livesdkapi.depend.live;

import com.bytedance.android.livesdk.gift.model.Gift;

/** The gift service as the host sees it (registered by LiveService$$livegiftimpl). */
public interface ILiveGiftService {
    /** The gift with this id from the loaded gift list, or null. */
    Gift findGiftById(long giftId);
}
