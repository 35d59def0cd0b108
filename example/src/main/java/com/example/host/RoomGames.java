package com.example.host;

import android.view.View;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;

/**
 * The room's games and backtrack. The anchor's interaction menu starts the mini game on the broadcast
 * screen; the viewer's room holds the draw-and-guess board, which shows once the anchor's drawing comes;
 * the viewer's record button records the room's last seconds.
 */
final class RoomGames {
    private RoomGames() {
    }

    /**
     * The anchor taps the toolbar's interaction button, then the mini game in its menu: the broadcast
     * screen runs it, drawn into its stream; {@code shownDialog} gives the dialog shown last.
     */
    static String playMiniGame(com.bytedance.android.live.broadcast.LiveBroadcastFragment screen,
            java.util.function.Supplier<android.app.Dialog> shownDialog, Runnable idle) {
        View more = RoomLinkMic.toolbarButton(true, ToolbarButton.INCOME_MORE);
        if (more == null) {
            return "finds no interaction button on the broadcast screen's toolbar";
        }
        more.performClick();
        idle.run();
        androidx.recyclerview.widget.RecyclerView games = shownDialog.get().findViewById(com.bytedance.android.livesdk.R.id.game_list);
        games.measure(0, 0);
        games.layout(0, 0, 1080, 1920);
        if (games.getAdapter().getItemCount() == 0) {
            // a plain broadcast's menu (ToolbarIncomeMoreBehavior picks it as the screen opens) lists no games
            shownDialog.get().dismiss();
            return "finds no mini game: the interaction menu lists no games";
        }
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = games.findViewHolderForAdapterPosition(i);
            if (row != null && "Snake".contentEquals(((android.widget.TextView) row.itemView.findViewById(com.bytedance.android.livesdk.R.id.item_title)).getText())) {
                row.itemView.performClick();
            }
        }
        idle.run();
        com.bytedance.android.live.broadcast.api.model.InteractItem playing = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi.class).getCurrentPlayingGame();
        boolean drawn = screen.stream instanceof com.bytedance.android.live.broadcast.stream.DefaultStreamer
                && ((com.bytedance.android.live.broadcast.stream.DefaultStreamer) screen.stream).gameDisplay != null;
        return playing == null ? "starts no mini game" : "plays the mini game " + playing.getName() + ", drawn into the stream: " + drawn;
    }

    static String describeDrawing(LiveRoomFragment room) {
        LiveGuessDrawPlayWidget board = RoomLinkMic.loaded(room, LiveGuessDrawPlayWidget.class);
        return board == null ? "the room holds no draw-and-guess board" : "the room holds the draw-and-guess board, in state "
                + board.getCurrentState() + ", shown " + (board.contentView.getVisibility() == View.VISIBLE);
    }

    /** The viewer taps the room toolbar's record button, which records the room's last seconds (backtrack on). */
    static com.bytedance.android.livesdk.audiencerecord.BacktraceController startBacktrack(LiveRoomFragment room) {
        View record = RoomLinkMic.toolbarButton(false, ToolbarButton.RECORD);
        if (record != null) {
            record.performClick();
        }
        return room.dataCenter.get("data_audience_backtrace_service");
    }

    static String describeBacktrack(com.bytedance.android.livesdk.audiencerecord.BacktraceController backtrace) {
        if (backtrace == null) {
            return "no backtrack in this room";
        }
        return "backtrack " + backtrace.getState() + (backtrace.getBacktrace() == null ? ""
                : ": execution " + backtrace.getBacktrace().executionId + ", " + backtrace.getBacktrace().getDurationSeconds() + " s recorded");
    }
}
