package com.bytedance.android.livehostapi.business.depend.hashtag;

import com.bytedance.android.livehostapi.business.depend.message.MessageInfo;

/** Told by the host's hashtag list: it showed, it closed, and the hashtag the anchor picked. */
public interface SelectHashTagCallback {
    void onShow();

    void onDismiss();

    void onSelect(MessageInfo messageInfo);
}
