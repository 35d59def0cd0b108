package com.bytedance.android.live.base.model;

/**
 * The flexible image of a chat message (ChatMessage2.flexImage). No file reads or names its fields.
 */
public class FlexImageModel {
}
