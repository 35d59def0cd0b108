package com.bytedance.android.livesdkapi.depend.live;

/** The colours (as colour resources) that the room's text messages take in each message scene. */
public interface CommonService {
    int getTextColorRes(MessageScene scene);

    int getNameColorRes(MessageScene scene);

    int getBackgroundColorRes(MessageScene scene);

    int getPrimaryColorRes(MessageScene scene);

    int getSecondaryColorRes(MessageScene scene);
}
