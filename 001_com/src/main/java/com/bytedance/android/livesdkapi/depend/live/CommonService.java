package com.bytedance.android.livesdkapi.depend.live;

/**
 * The colours a host gives the room's chat list in each scene, as colour resource ids: the primary
 * one for the author's name, the secondary one for the text; the text messages also ask for their
 * name, text and background colours by scene.
 */
public interface CommonService {
    int getPrimaryColorRes(MessageScene scene);

    int getSecondaryColorRes(MessageScene scene);

    int getTextColorRes(MessageScene scene);

    int getNameColorRes(MessageScene scene);

    int getBackgroundColorRes(MessageScene scene);
}
