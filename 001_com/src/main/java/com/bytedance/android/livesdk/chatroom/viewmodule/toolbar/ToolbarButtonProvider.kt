/*
 * Builds the ordered lists of toolbar buttons that a broadcaster's live room shows. The choice
 * depends on the room kind read from the DataCenter, on settings switches, and on room and user
 * state. Each public list method makes a fresh ArrayList and tests the room kind in a fixed order:
 * PK, then radio, then game, then screen cast. The first match wins, and a room matching none gets
 * an empty list. The private predicates combine settings with room fields, and the live-room list
 * calls them. Every method first calls PatchProxy.proxy with its own numeric id; when that result
 * is supported, it is returned and the body below is skipped.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.LinkStatusInfo
import com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper
import com.bytedance.android.livesdk.chatroom.helper.LiveModeHelper
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.*
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
import com.bytedance.android.livesdk.user.UserCenter
import com.bytedance.android.livesdk.utils.DouPlusUtils
import com.bytedance.android.livesdk.utils.LiveUtils
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ToolbarButtonProvider : ToolbarButtonLists {

    /**
     * JvmField makes this a plain static field for Java callers. It is passed to every
     * PatchProxy.proxy call in the outer class, while the nested Provider keeps its own.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both conditions must hold: the pause setting must be on and trial broadcasting must be off.
     * With either one failing, BROADCAST_PAUSE is left out.
     */
    private fun isBroadcastPauseAvailable(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 25104)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as Boolean
        return LiveSettingKeys.LIVE_BROADCAST_PAUSE_ENABLE.value && !TrialBroadcastHelper.getInstance().isTrialEnabled
    }

    /**
     * True only when the room and its owner exist and owner.secret is exactly 1. A null room or
     * owner gives false, so callers still add SHARE. For example, secret 0 gives false and SHARE
     * is shown, while secret 1 gives true and SHARE is hidden.
     */
    private fun isRoomOwnerSecret(room: Room?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(room), this, patchRedirect, false, 25106)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as Boolean
        return room?.owner?.secret == 1
    }

    /**
     * Either source is enough: the room's own isDouPlusPromotion flag, or the entry DouPlusUtils
     * finds in the DataCenter. With a null room, only the DataCenter entry decides.
     */
    private fun hasDouPlusPromotion(room: Room?, dataCenter: DataCenter): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(room, dataCenter), this, patchRedirect, false, 25102)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as Boolean
        return (room != null && room.isDouPlusPromotion) || DouPlusUtils.getDouPlusEntry(dataCenter).hasDouPlusEntry
    }

    /**
     * Reads only the LIVE_CHALLENGE_CONFIG setting. A null config value gives false, and otherwise
     * its showChallenge flag is the answer.
     */
    private fun isChallengeEnabled(room: Room?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(room), this, patchRedirect, false, 25098)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as Boolean
        if (LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value != null) {
            if (LiveSettingKeys.LIVE_CHALLENGE_CONFIG.value.showChallenge) {
                return true
            }
        }
        return false
    }

    /**
     * Every link must be present. The UserCenter must be stored under "data_user_center" and its
     * current user must be a User. The room must be non-null with roomAuthStatus.enablePoi set.
     * The user's poiInfo must exist with isPoiPermission, and the user's secret must not be 1. Any
     * missing or failing piece falls through to false.
     */
    private fun isPoiEnabled(room: Room?, dataCenter: DataCenter): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(room, dataCenter), this, patchRedirect, false, 25103)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as Boolean
        val userCenter: UserCenter? = dataCenter.get("data_user_center", null)
        if (userCenter != null) {
            val user: CurrentUser? = userCenter.currentUser
            if (user is User) {
                val roomAuthStatus: RoomAuthStatus? = room?.roomAuthStatus
                return room != null && roomAuthStatus != null && roomAuthStatus.enablePoi && user.poiInfo != null && user.poiInfo.isPoiPermission && user.secret != 1
            }
        }
        return false
    }

    private fun isPromotionVideoEnabled(dataCenter: DataCenter): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, patchRedirect, false, 25101)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as Boolean
        val linkStatus: LinkStatusInfo? = DataCenterHelper.getLinkStatus(dataCenter)
        val room: Room? = dataCenter.get("data_room", null)
        return false
    }

    /**
     * A PK room gets PK, INTERACTION and AUDIO_TOGGLE in that order. A radio room always gets
     * AUDIO_TOGGLE, preceded by INTERACTION and INTERACTION_ROOM only when the radio interaction
     * setting is on. PK is tested first, so a room that reports both kinds gets the PK list.
     */
    override fun getPkToolbarButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, patchRedirect, false, 25105)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as List<ToolbarButton>
        val buttons = ArrayList<ToolbarButton>()
        if (DataCenterHelper.isPkRoom(dataCenter)) {
            buttons.add(PK)
            buttons.add(INTERACTION)
            buttons.add(AUDIO_TOGGLE)
        } else if (DataCenterHelper.isRadioRoom(dataCenter)) {
            if (LiveSettingKeys.LIVE_RADIO_INTERACT_ENABLE.value) {
                buttons.add(INTERACTION)
                buttons.add(INTERACTION_ROOM)
            }
            buttons.add(AUDIO_TOGGLE)
        }
        return buttons
    }

    override fun getAnchorToolbarButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, patchRedirect, false, 25096)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as List<ToolbarButton>
        val buttonList = ArrayList<ToolbarButton>()
        // Falls back to LiveMode.VIDEO when no mode is stored. The mode is used only to decide
        // whether TRANSFORM_WIDGET joins the list.
        val liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)
        dataCenter.get<Any?>("data_room")
        // PK and radio rooms share one list, which puts MINI_APP before COMMERCE and ends with
        // GAME_EXIT, the only branch that adds it.
        if (DataCenterHelper.isPkRoom(dataCenter) || DataCenterHelper.isRadioRoom(dataCenter)) {
            dataCenter.get<Any?>("data_room")
            buttonList.add(INCOME_MORE)
            buttonList.add(BROADCAST_EFFECT)
            buttonList.add(MINI_APP)
            buttonList.add(COMMERCE)
            if (LiveModeHelper.isTransformWidgetSupported(liveMode)) {
                buttonList.add(TRANSFORM_WIDGET)
            }
            buttonList.add(CLOSE_ROOM)
            buttonList.add(MORE)
            buttonList.add(GAME_EXIT)
        } else if (DataCenterHelper.isGameRoom(dataCenter)) {
            buttonList.add(INCOME_MORE)
            buttonList.add(BROADCAST_EFFECT)
            buttonList.add(COMMERCE)
            if (LiveModeHelper.isTransformWidgetSupported(liveMode)) {
                buttonList.add(TRANSFORM_WIDGET)
            }
            buttonList.add(MINI_APP)
            buttonList.add(CLOSE_ROOM)
            buttonList.add(MORE)
        } else if (DataCenterHelper.isScreenCastRoom(dataCenter)) {
            buttonList.add(INCOME_MORE)
            buttonList.add(BROADCAST_EFFECT)
            buttonList.add(COMMERCE)
            if (LiveModeHelper.isTransformWidgetSupported(liveMode)) {
                buttonList.add(TRANSFORM_WIDGET)
            }
            buttonList.add(MINI_APP)
            buttonList.add(CLOSE_ROOM)
            buttonList.add(MORE)
        }
        return buttonList
    }

    /**
     * Only a PK room gets the face tools: BEAUTY, STICKER and GESTURE_MAGIC. Radio keeps
     * DECORATION plus an optional SOUND_EFFECT, and game and screen-cast rooms get DECORATION
     * alone.
     */
    override fun getBeautyToolbarButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, patchRedirect, false, 25099)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as List<ToolbarButton>
        val buttonList = ArrayList<ToolbarButton>()
        if (DataCenterHelper.isPkRoom(dataCenter)) {
            buttonList.add(BEAUTY)
            buttonList.add(STICKER)
            buttonList.add(DECORATION)
            buttonList.add(GESTURE_MAGIC)
            if (LiveSettingKeys.SOUND_EFFECT_FEATURE_ENABLE.value) {
                buttonList.add(SOUND_EFFECT)
            }
        } else if (DataCenterHelper.isRadioRoom(dataCenter)) {
            buttonList.add(DECORATION)
            if (LiveSettingKeys.SOUND_EFFECT_FEATURE_ENABLE.value) {
                buttonList.add(SOUND_EFFECT)
            }
        } else if (DataCenterHelper.isGameRoom(dataCenter)) {
            buttonList.add(DECORATION)
        } else if (DataCenterHelper.isScreenCastRoom(dataCenter)) {
            buttonList.add(DECORATION)
        }
        return buttonList
    }

    /**
     * The room is read once and shared by every predicate below, and each branch appends in
     * display order. For example, take a game room with audio comments off, backtrack on, an owner
     * secret of 0, and task entry, DouPlus, POI, challenge, pause and link status all negative. It
     * yields MANAGE, ANCHOR_BACKTRACK, SHARE, BROADCAST_GIFT and MESSAGE_PUSH.
     */
    override fun getLiveRoomToolbarButtons(dataCenter: DataCenter): List<ToolbarButton> {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, patchRedirect, false, 25097)
        if (patchProxyResult.isSupported)
            return patchProxyResult.result as List<ToolbarButton>
        val buttonList = ArrayList<ToolbarButton>()
        val room: Room? = dataCenter.get("data_room", null)
        if (DataCenterHelper.isPkRoom(dataCenter)) {
            // Only the PK branch offers camera flip and mirror, and only PK and radio can end with
            // BGM when the KTV new style is on.
            buttonList.add(REVERSE_CAMERA)
            buttonList.add(REVERSE_MIRROR)
            buttonList.add(RECORD)
            if (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.value) {
                buttonList.add(COMMENT)
                buttonList.add(AUDIO_COMMENT)
            }
            if (LiveUtils.isBacktrackEnabled()) {
                buttonList.add(ANCHOR_BACKTRACK)
            }
            buttonList.add(MANAGE)
            if (!isRoomOwnerSecret(room)) {
                buttonList.add(SHARE)
            }
            buttonList.add(BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                buttonList.add(BROADCAST_TASK)
            }
            if (hasDouPlusPromotion(room, dataCenter)) {
                buttonList.add(DOU_PLUS_PROMOTE)
            }
            if (isPromotionVideoEnabled(dataCenter)) {
                buttonList.add(PROMOTION_VIDEO)
            }
            if (isPoiEnabled(room, dataCenter)) {
                buttonList.add(POI)
            }
            if (isChallengeEnabled(room)) {
                buttonList.add(HASH_TAG)
            }
            if (isBroadcastPauseAvailable()) {
                buttonList.add(BROADCAST_PAUSE)
            }
            if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvNewStyle) {
                buttonList.add(BGM)
            }
        } else if (DataCenterHelper.isRadioRoom(dataCenter)) {
            // The radio list is the PK list without REVERSE_CAMERA, REVERSE_MIRROR and POI. The
            // remaining buttons keep the same relative order.
            buttonList.add(RECORD)
            if (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.value) {
                buttonList.add(COMMENT)
                buttonList.add(AUDIO_COMMENT)
            }
            if (LiveUtils.isBacktrackEnabled()) {
                buttonList.add(ANCHOR_BACKTRACK)
            }
            buttonList.add(MANAGE)
            if (!isRoomOwnerSecret(room)) {
                buttonList.add(SHARE)
            }
            buttonList.add(BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                buttonList.add(BROADCAST_TASK)
            }
            if (hasDouPlusPromotion(room, dataCenter)) {
                buttonList.add(DOU_PLUS_PROMOTE)
            }
            if (isPromotionVideoEnabled(dataCenter)) {
                buttonList.add(PROMOTION_VIDEO)
            }
            if (isChallengeEnabled(room)) {
                buttonList.add(HASH_TAG)
            }
            if (isBroadcastPauseAvailable()) {
                buttonList.add(BROADCAST_PAUSE)
            }
            if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvNewStyle) {
                buttonList.add(BGM)
            }
        } else if (DataCenterHelper.isGameRoom(dataCenter)) {
            // The game list has no RECORD or BGM. It puts MANAGE before ANCHOR_BACKTRACK and is
            // the only branch with MESSAGE_PUSH and QUESTION_AND_ANSWER.
            if (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.value) {
                buttonList.add(COMMENT)
                buttonList.add(AUDIO_COMMENT)
            }
            buttonList.add(MANAGE)
            if (LiveUtils.isBacktrackEnabled()) {
                buttonList.add(ANCHOR_BACKTRACK)
            }
            if (!isRoomOwnerSecret(room)) {
                buttonList.add(SHARE)
            }
            buttonList.add(BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                buttonList.add(BROADCAST_TASK)
            }
            if (hasDouPlusPromotion(room, dataCenter)) {
                buttonList.add(DOU_PLUS_PROMOTE)
            }
            if (isPromotionVideoEnabled(dataCenter)) {
                buttonList.add(PROMOTION_VIDEO)
            }
            if (isPoiEnabled(room, dataCenter)) {
                buttonList.add(POI)
            }
            buttonList.add(MESSAGE_PUSH)
            if (isChallengeEnabled(room)) {
                buttonList.add(HASH_TAG)
            }
            if (isBroadcastPauseAvailable()) {
                buttonList.add(BROADCAST_PAUSE)
            }
            // Q&A entry is shown only while linked; the check itself can be patched
            val questionPatchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, patchRedirect, false, 25107)
            var showQuestionAndAnswer = true
            if (questionPatchResult.isSupported) {
                showQuestionAndAnswer = questionPatchResult.result as Boolean
            } else if (dataCenter != null) {
                val linkStatusInfo = DataCenterHelper.getLinkStatus(dataCenter)
                // A missing link status counts the same as an inactive one, so no link status
                // means no Q&A button.
                if (linkStatusInfo == null || !linkStatusInfo.isActive) {
                    showQuestionAndAnswer = false
                }
            } else {
                showQuestionAndAnswer = false
            }
            if (showQuestionAndAnswer) {
                buttonList.add(QUESTION_AND_ANSWER)
            }
        } else if (DataCenterHelper.isScreenCastRoom(dataCenter)) {
            // Screen cast is the only branch that starts with PUSH_URL. It never adds POI,
            // BROADCAST_PAUSE or BGM, and stops after the optional HASH_TAG.
            buttonList.add(PUSH_URL)
            buttonList.add(RECORD)
            if (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.value) {
                buttonList.add(COMMENT)
                buttonList.add(AUDIO_COMMENT)
            }
            if (LiveUtils.isBacktrackEnabled()) {
                buttonList.add(ANCHOR_BACKTRACK)
            }
            buttonList.add(MANAGE)
            if (!isRoomOwnerSecret(room)) {
                buttonList.add(SHARE)
            }
            buttonList.add(BROADCAST_GIFT)
            if (LiveConfigSettingKeys.BROADCAST_TASK_ENTRY_SHOW.value) {
                buttonList.add(BROADCAST_TASK)
            }

            if (hasDouPlusPromotion(room, dataCenter)) {
                buttonList.add(DOU_PLUS_PROMOTE)
            }
            if (isPromotionVideoEnabled(dataCenter)) {
                buttonList.add(PROMOTION_VIDEO)
            }
            if (isChallengeEnabled(room)) {
                buttonList.add(HASH_TAG)
            }
        }
        return buttonList
    }

    /**
     * Registers this class as the ToolbarButtonLists service. It has its own static patchRedirect,
     * separate from the outer class's.
     */
    class Provider : ServiceProvider<ToolbarButtonLists> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun provide(config: ServiceProvider.ServiceProviderConfig<ToolbarButtonLists>): ServiceProvider.ServiceProviderConfig<ToolbarButtonLists> {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(config), this, patchRedirect, false, 25095)
            if (patchProxyResult.isSupported)
                return patchProxyResult.result as ServiceProvider.ServiceProviderConfig<ToolbarButtonLists>
            // Hands a new ToolbarButtonProvider to the config, marks it with asSingleton, and
            // returns the resulting config.
            return config.provideWith(ToolbarButtonProvider()).asSingleton()
        }
    }
}
