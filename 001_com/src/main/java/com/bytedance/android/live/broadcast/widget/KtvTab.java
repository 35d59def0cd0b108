package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.model.KtvSong;

/**
 * The pages of the KTV song panel. The special-label page shows the songs of the label last set on
 * it (a label the anchor tapped, or "recently").
 */
public enum KtvTab {
    TAB_SELECT_RECOMMEND,
    TAB_SELECTED,
    TAB_SEARCH_RESULT,
    TAB_SPECIAL_LABEL;

    private KtvSong playlistLabel = new KtvSong("", "");

    public KtvSong getPlaylistLabel() {
        return playlistLabel;
    }

    public void setPlaylistLabel(KtvSong playlistLabel) {
        this.playlistLabel = playlistLabel;
    }
}
