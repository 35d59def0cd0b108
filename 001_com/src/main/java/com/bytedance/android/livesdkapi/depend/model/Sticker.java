package com.bytedance.android.livesdkapi.depend.model;

/** A sticker that the host's sticker panel shows or adds to the broadcast. */
public class Sticker {
}
