package com.bytedance.android.live.base.model.anchor;

/** The anchor's start-live settings as the preview holds them; no file reads its fields. */
public class AnchorConfigModel {
}
