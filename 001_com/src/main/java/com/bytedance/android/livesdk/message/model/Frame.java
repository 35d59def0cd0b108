/*
 * A room message with style, content and source strings and two nested holders: EmojiPart has
 * primary, secondary and extra texts with two flags, and Range has text, type and extra with start
 * and end flags.
 */
package com.bytedance.android.livesdk.message.model;

public class Frame extends BaseMessage {
    public Frame.EmojiPart userRelation;
    public Frame.Range userContent;
    public String style;
    public String content;
    public String source;

    public static class EmojiPart {
        public String extraText;
        public String secondaryText;
        public String primaryText;
        public boolean secondaryFlag;
        public boolean primaryFlag;
    }

    public static class Range {
        public String extra;
        public String text;
        public String type;
        public boolean end;
        public boolean start;
    }
}
