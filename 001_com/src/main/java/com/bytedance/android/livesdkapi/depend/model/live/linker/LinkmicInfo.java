package com.bytedance.android.livesdkapi.depend.model.live.linker;

/**
 * The link-mic details of a user in a LinkerReplyContent. No file gives its fields.
 */
public class LinkmicInfo {
}
