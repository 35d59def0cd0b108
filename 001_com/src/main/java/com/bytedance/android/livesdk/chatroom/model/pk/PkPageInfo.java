package com.bytedance.android.livesdk.chatroom.model.pk;

/** Where one paged list of PK rivals stands: its keyword, the next offset, whether more follow. */
public class PkPageInfo {
    public String keyword;
    public int offset;
    public boolean hasMore = true;
    /** Whether the last page asked for failed. */
    public boolean failed;
}
