package com.bytedance.android.livesdk.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.uikit.refresh.RefreshLayout;
import com.bytedance.android.livesdk.newfeed.FeedPageController;
import com.bytedance.android.livesdk.newfeed.viewholder.BaseNewLiveViewHolder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Plays a feed's room on its list: the first previewing card on screen ({@link FeedPageController})
 * previews its room, the others stop theirs. While the list refreshes on a pull the preview stops,
 * and the card plays again when the refresh ends.
 */
public class BaseFeedRoomPlayComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RecyclerView list;
    /** The card that plays, or played before a pull stopped it. */
    public FeedPageController playing;
    /** The room whose preview plays; null while none does. */
    public Room room;

    public BaseFeedRoomPlayComponent(RecyclerView list, RefreshLayout refreshLayout) {
        this.list = list;
        refreshLayout.addRefreshStateListener(new BaseFeedRoomPlayComponent$3(this));
    }

    /** The first previewing card on screen plays its room, unless it plays already; the others stop. */
    public void play() {
        FeedPageController first = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof FeedPageController) {
                FeedPageController card = (FeedPageController) holder;
                if (first == null) {
                    first = card;
                } else if (card.isEnabled()) {
                    card.release();
                }
            }
        }
        if (first != null) {
            play(first);
        }
    }

    /** This card plays its room (the one that played before stops). */
    public void play(FeedPageController card) {
        if (playing != null && playing != card && playing.isEnabled()) {
            playing.release();
        }
        playing = card;
        room = card instanceof BaseNewLiveViewHolder ? ((BaseNewLiveViewHolder) card).room : null;
        if (!card.isEnabled()) {
            card.onPause();
        }
    }

    /** The card that plays stops; forget: no room plays any more. */
    public void stopPlay(boolean forget) {
        if (playing != null) {
            playing.release();
        }
        if (forget) {
            playing = null;
            room = null;
        }
    }

    /** The card that played plays again. */
    public void resumePlay() {
        if (playing != null) {
            play(playing);
        }
    }
}
