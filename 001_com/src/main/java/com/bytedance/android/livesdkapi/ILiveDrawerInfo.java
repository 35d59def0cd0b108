package com.bytedance.android.livesdkapi;

/** The room drawer that the live page opens beside the room: its page, name and the pages it links. */
public interface ILiveDrawerInfo {
    String getPageName();

    String getDrawerName();

    String getInnerUrl();

    String getLinkUrl();
}
