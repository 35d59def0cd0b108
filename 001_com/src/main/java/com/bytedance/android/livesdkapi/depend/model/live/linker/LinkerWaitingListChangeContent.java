package com.bytedance.android.livesdkapi.depend.model.live.linker;

/**
 * The waiting-list change carried by a linker message (LinkerMessage.waitingListChange). No file
 * reads or names its fields.
 */
public class LinkerWaitingListChangeContent {
}
