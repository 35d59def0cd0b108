package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/** The server's hint to link the mic (LINK_MIC_GUIDE_MESSAGE): which guide to show. No file gives its fields' tags. */
public class LinkMicGuideMessage extends BaseMessage {
    /** The guide's kind; 0 asks the audio link's guide. */
    public int guideType;
    public GuideInfo guideInfo;
    /** Where the guide shows, as the view's shouldShowGuide takes it. */
    public int scene;

    public LinkMicGuideMessage() {
        this.type = MessageType.LINK_MIC_GUIDE_MESSAGE;
    }

    /** The guide's text and how long it shows. */
    public static class GuideInfo {
        public String text;
        public long duration;
        /** The guide's three lines; a guide without all three is not shown. */
        public java.util.List<String> items;
    }
}
