package com.bytedance.android.live.core.utils

import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room's state as the widgets read it from their [DataCenter]: the room ("data_room"), the
 * viewer's side ("data_is_anchor"), the screen ("data_is_portrait"), the broadcast mode
 * ("data_live_mode") and the link state ("data_link_state").
 */
object DataCenterHelper {
    /** The room's state read from one data center; [of], [from], [getHolder], [getRoomContext] and [getRoomState] give it. */
    class RoomState(private val dataCenter: DataCenter?) {
        val room: Room?
            get() = dataCenter?.get<Room>("data_room", null)

        val isAnchor: Boolean
            get() = dataCenter?.get("data_is_anchor", false) ?: false

        val isPortrait: Boolean
            get() = dataCenter?.get("data_is_portrait", true) ?: true

        /** The room is shown on its anchor's broadcast ("take") page. */
        val isTakeMode: Boolean
            get() = isAnchor

        /** The room is watched across a landscape screen. */
        val isWideScreen: Boolean
            get() = !isPortrait

        val liveMode: LiveMode
            get() = dataCenter?.get("data_live_mode", null as LiveMode?) ?: room?.getStreamType() ?: LiveMode.VIDEO

        /** PK is on for the room's link (the link's PK data turned it on). */
        val isPkEnabled: Boolean
            get() = LinkPkDataManager.getInstance().pkEnabled

        /** Links can be started here: the anchor's own room, or a room with link-mic on. */
        val isInteractEnabled: Boolean
            get() = isAnchor || room?.isWithLinkMic() == true

        /** The room is pushed from the other app of the host (the HOTSOON mode). */
        val isHuoShanPush: Boolean
            get() = liveMode == LiveMode.HOTSOON

        /**
         * The room is broadcast upright (portrait): the interactions drawn over the picture
         * (KTV, draw-and-guess) need it.
         */
        val vice: Boolean
            get() = isPortrait

        /** The room's rank lists are on (the daily rank setting). */
        val rankListEnabled: Boolean
            get() = com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.DailyRankSettings.isDailyRankEnabled()

        /** A rank award plays its animation: the settings give its base and light pictures. */
        val awardAnimEnabled: Boolean
            get() = com.bytedance.android.livesdk.config.LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI.value.isNotEmpty() &&
                com.bytedance.android.livesdk.config.LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.value.isNotEmpty()
    }

    @JvmStatic
    fun of(dataCenter: DataCenter?): RoomState = RoomState(dataCenter)

    @JvmStatic
    fun from(dataCenter: DataCenter?): RoomState = RoomState(dataCenter)

    @JvmStatic
    fun getHolder(dataCenter: DataCenter?): RoomState = RoomState(dataCenter)

    @JvmStatic
    fun getRoomContext(dataCenter: DataCenter?): RoomState = RoomState(dataCenter)

    @JvmStatic
    fun getRoomState(dataCenter: DataCenter?): RoomState = RoomState(dataCenter)

    @JvmStatic
    fun getLinkStatus(dataCenter: DataCenter?): LinkStatusInfo? {
        if (dataCenter == null) return null
        val state = RoomState(dataCenter)
        return LinkStatusInfo(state.room, dataCenter.get("data_link_state", 0) ?: 0, state.isAnchor)
    }

    @JvmStatic
    fun getLinkStatusInfo(dataCenter: DataCenter?): LinkStatusInfo? = getLinkStatus(dataCenter)

    @JvmStatic
    fun isRadioRoom(dataCenter: DataCenter?): Boolean = RoomState(dataCenter).liveMode == LiveMode.AUDIO

    @JvmStatic
    fun isScreenCastRoom(dataCenter: DataCenter?): Boolean = RoomState(dataCenter).liveMode == LiveMode.SCREEN_RECORD

    @JvmStatic
    fun isGameRoom(dataCenter: DataCenter?): Boolean = RoomState(dataCenter).liveMode.let {
        it == LiveMode.THIRD_PARTY || it == LiveMode.GAME_LIVE || it == LiveMode.GAME_THIRD_PARTY
    }

    /** The room is linked (its link state has a flag set). */
    private fun isLinked(dataCenter: DataCenter?): Boolean = (dataCenter?.get("data_link_state", 0) ?: 0) != 0

    private fun gameInvites(): GameInviteApi? = ServiceManager.getService(GameInviteApi::class.java)

    /** The anchor plays an interactive game in a room that is not linked. */
    @JvmStatic
    fun isGameMode(dataCenter: DataCenter?): Boolean =
        RoomState(dataCenter).isAnchor && gameInvites()?.isPlayingGame() == true && !isLinked(dataCenter)

    /** The anchor plays an interactive game with a linked guest or anchor. */
    @JvmStatic
    fun isGameLinkMode(dataCenter: DataCenter?): Boolean =
        RoomState(dataCenter).isAnchor && gameInvites()?.isPlayingGame() == true && isLinked(dataCenter)

    /** The anchor's invite to an interactive game is out, in a room that is not linked. */
    @JvmStatic
    fun isGameInviteMode(dataCenter: DataCenter?): Boolean =
        RoomState(dataCenter).isAnchor && gameInvites()?.isInGameInviting() == true && !isLinked(dataCenter)

    /** The anchor's invite to an interactive game is out while the room is linked. */
    @JvmStatic
    fun isGameInviteLinkMode(dataCenter: DataCenter?): Boolean =
        RoomState(dataCenter).isAnchor && gameInvites()?.isInGameInviting() == true && isLinked(dataCenter)

    /** An official room: the toolbar's buttons show in its own style there. */
    @JvmStatic
    fun isSpecialRoom(dataCenter: DataCenter?): Boolean = RoomState(dataCenter).room?.isOfficial() == true

    /** A media room (shows a programme rather than an anchor): its toolbar is styled as an official room's. */
    @JvmStatic
    fun isSpecialScene(dataCenter: DataCenter?): Boolean = RoomState(dataCenter).room?.isMediaRoom() == true

    /** A camera (video) room, the kind of room in which a PK can happen. */
    @JvmStatic
    fun isPkRoom(dataCenter: DataCenter?): Boolean = RoomState(dataCenter).liveMode == LiveMode.VIDEO
}

/** The viewer is the room's anchor ("data_is_anchor"); the room toolbar's layout (ToolbarLayout) reads it. */
fun DataCenter.isAnchor(): Boolean = DataCenterHelper.RoomState(this).isAnchor
