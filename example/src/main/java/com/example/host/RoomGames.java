package com.example.host;

import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.widget.TextView;

import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.media.impl.AbsMediaView;
import com.bytedance.android.live.media.impl.widget.count.MediaCountWidget;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget;
import com.bytedance.android.livesdk.wminigame.WMiniGameControlWidget;
import com.google.gson.Gson;
import com.ss.avframework.livestreamv2.core.LiveCore;

/**
 * G09: the room's games. The mini game widget runs a game that the toolbar's game item starts, on the
 * streaming engine (here a plain stand-in that only takes the game's surface); the draw-and-guess board
 * shows the anchor's drawing that comes in the stream's SEI.
 */
final class RoomGames {
    private RoomGames() {
    }

    /** Loads the mini game into the room and starts the game of the toolbar's game item. */
    static WMiniGameControlWidget startMiniGame(LiveRoomFragment room) {
        FrameLayout panel = new FrameLayout(room.requireContext());
        panel.setId(View.generateViewId());
        ((ViewGroup) room.interactionFragment.getView()).addView(panel);
        SurfaceView livePicture = new SurfaceView(room.requireContext());
        panel.addView(livePicture);
        LiveCore liveCore = new LiveCore() {
            @Override
            public void switchAudioMode(int mode) {
            }

            @Override
            public GameEngine getGameEngine() {
                return surface -> {
                };
            }
        };
        WMiniGameControlWidget widget = new WMiniGameControlWidget(liveCore, livePicture);
        room.interactionFragment.widgetManager.load(panel.getId(), widget);
        InteractItem item = new Gson().fromJson(
                "{\"interact_id\":7,\"name\":\"Snake\",\"game_extra\":{\"game_id\":77,\"schema\":\"sslocal://wgame/77\"}}", InteractItem.class);
        room.interactionFragment.dataCenter.put("cmd_wmini_game_item_start_up", item);
        return widget;
    }

    static String describeMiniGame(WMiniGameControlWidget widget) {
        return widget.isGameRunning() ? "mini game " + widget.getCurrentGame().getPage().name + " running, shown "
                + (widget.contentView.getVisibility() == View.VISIBLE) : "no mini game running";
    }

    /** Loads the draw-and-guess board into the room and hands it one frame of the anchor's drawing. */
    static LiveGuessDrawPlayWidget showDrawing(LiveRoomFragment room) {
        FrameLayout panel = new FrameLayout(room.requireContext());
        ((ViewGroup) room.getView()).addView(panel);
        LiveGuessDrawPlayWidget widget = room.interactionFragment.widgetManager.load(panel, LiveGuessDrawPlayWidget.class);
        // a frame in state 2 (drawing) with one stroke on a 100 x 100 canvas
        byte[] frame = {0x08, 0x02, 0x22, 0x0c, 0x0a, 0x04, 0x08, 0x0a, 0x10, 0x0a, 0x0a, 0x04, 0x08, 0x5a, 0x10, 0x28,
                0x30, 0x64, 0x38, 0x64};
        widget.onSeiReceived("{\"ver\":\"1\",\"is_full\":true,\"data\":\"" + Base64.encodeToString(frame, Base64.NO_WRAP) + "\"}");
        return widget;
    }

    static String describeDrawing(LiveGuessDrawPlayWidget widget) {
        return "draw-and-guess board in state " + widget.getCurrentState() + ", shown "
                + (widget.contentView.getVisibility() == View.VISIBLE);
    }

    /** Loads the media room's viewer count into the room: the room's total, then each larger one its messages tell. */
    static MediaCountWidget showViewerCount(LiveRoomFragment room) {
        FrameLayout panel = new FrameLayout(room.requireContext());
        ((ViewGroup) room.getView()).addView(panel);
        return room.interactionFragment.widgetManager.load(panel, MediaCountWidget.class);
    }

    static String describeViewerCount(MediaCountWidget widget) {
        TextView count = widget.contentView.findViewById(com.bytedance.android.livesdk.R.id.gc4);
        return "viewer count shows '" + count.getText() + "'";
    }

    /** Lays the media room's layer over the room (portrait: anchor, title, viewer count), then taps the anchor to open the introduction. */
    static AbsMediaView showMediaLayer(LiveRoomFragment room) {
        AbsMediaView media = AbsMediaView.create(room.requireContext(), false);
        ((ViewGroup) room.getView()).addView(media);
        media.attach(room.interactionFragment, room.dataCenter);
        media.findViewById(com.bytedance.android.livesdk.R.id.media_anchor_name).performClick();
        return media;
    }

    static String describeMediaLayer(AbsMediaView media) {
        TextView anchor = media.findViewById(com.bytedance.android.livesdk.R.id.media_anchor_name);
        TextView title = media.findViewById(com.bytedance.android.livesdk.R.id.media_title);
        View introduction = media.findViewById(com.bytedance.android.livesdk.R.id.media_introduction_text);
        return "media layer shows anchor '" + anchor.getText() + "', title '" + title.getText() + "', introduction "
                + (introduction != null && introduction.isShown() ? "open" : "closed");
    }

    /**
     * A mic room's channel header (the room's anchor as the official channel's) laid over the room, as the mic
     * room service names it; a tap on the channel's name opens its programme (the latest dialog).
     */
    static void openChannelProgramme(LiveRoomFragment room) throws ReflectiveOperationException {
        com.bytedance.android.livesdkapi.depend.model.live.Room current = room.dataCenter.get("data_room");
        com.bytedance.android.livesdkapi.depend.model.live.Room micRoom = new com.bytedance.android.livesdkapi.depend.model.live.Room();
        micRoom.setId(current.getId());
        micRoom.setOwner(current.getOwner());
        micRoom.officialChannelInfo = new com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo();
        micRoom.officialChannelInfo.user = current.getOwner();
        micRoom.officialChannelInfo.channelName = "Official channel";
        com.bytedance.ies.sdk.widgets.DataCenter channel = new com.bytedance.ies.sdk.widgets.DataCenter();
        channel.put("data_room", micRoom);
        channel.put("data_is_anchor", false);
        channel.put("data_user_center", com.bytedance.android.live.service.ServiceManager.getService(
                com.bytedance.android.livesdk.user.CurrentUser.class));
        FrameLayout panel = new FrameLayout(room.requireContext());
        panel.setId(View.generateViewId());
        ((ViewGroup) room.interactionFragment.getView()).addView(panel);
        com.bytedance.ies.sdk.widgets.LiveRecyclableWidget header = new com.bytedance.android.livesdk.microom.MicRoomService()
                .getMicRoomOfficialInfoWidget().getDeclaredConstructor().newInstance();
        com.bytedance.ies.sdk.widgets.WidgetManager.of(room.interactionFragment, panel).setDataCenter(channel).load(panel.getId(), header);
        header.contentView.findViewById(com.bytedance.android.livesdk.R.id.nickname).performClick();
    }

    static String describeChannelProgramme(android.app.Dialog programme) {
        TextView name = programme.findViewById(com.bytedance.android.livesdk.R.id.official_name);
        androidx.recyclerview.widget.RecyclerView shows = programme.findViewById(com.bytedance.android.livesdk.R.id.rv_show_list);
        int rows = shows.getAdapter() == null ? 0 : shows.getAdapter().getItemCount();
        return "channel programme of '" + name.getText() + "' " + (programme.isShowing() ? "open" : "closed") + " with " + rows + " row(s)";
    }

    /** A tap on the programme's avatar: the channel's user opens in the room's profile card, which then closes. */
    static String openChannelProfile(LiveRoomFragment room, android.app.Dialog programme, Runnable idle) {
        programme.findViewById(com.bytedance.android.livesdk.R.id.avatar).performClick();
        idle.run();
        androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment)
                room.interactionFragment.getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");
        if (card == null || card.getView() == null) {
            return "its avatar opens no profile";
        }
        String name = ((TextView) card.getView().findViewById(com.bytedance.android.livesdk.R.id.profile_name)).getText().toString();
        card.dismiss();
        return "its avatar opens the profile card of " + name;
    }

    /** The viewer's backtrack of the room: the server records the room's last seconds. */
    static com.bytedance.android.livesdk.audiencerecord.BacktraceController startBacktrack(LiveRoomFragment room) {
        com.bytedance.android.livesdk.audiencerecord.BacktraceController backtrace = room.dataCenter.get("data_audience_backtrace_service");
        if (backtrace != null) {
            backtrace.startBacktrack();
        }
        return backtrace;
    }

    static String describeBacktrack(com.bytedance.android.livesdk.audiencerecord.BacktraceController backtrace) {
        if (backtrace == null) {
            return "no backtrack in this room";
        }
        return "backtrack " + backtrace.getState() + (backtrace.getBacktrace() == null ? ""
                : ": execution " + backtrace.getBacktrace().executionId + ", " + backtrace.getBacktrace().getDurationSeconds() + " s recorded");
    }
}
