/*
 * Builds the ordered list of entries for a room's long-press options dialog and closes that dialog
 * on request. Each create method returns null when the configured long-press show list is present
 * but lacks its key. createOptions assembles follow, dislike, PK feedback, report and
 * screen-record entries according to live settings, then drops those nulls. Every action is
 * constructed with this manager, and dismiss forwards to the Dismissable listener.
 */
package com.bytedance.android.livesdk.dislike

import com.bytedance.android.live.base.model.user.UserModel
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.services.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.record.ScreenRecordHelper
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.dislike.actions.DislikeAction
import com.bytedance.android.livesdk.dislike.actions.FollowAction
import com.bytedance.android.livesdk.dislike.actions.PkFeedbackAction
import com.bytedance.android.livesdk.dislike.actions.ReportAction
import com.bytedance.android.livesdk.dislike.actions.ScreenRecordAction
import com.bytedance.android.livesdk.dislike.actions.ShareAction
import com.bytedance.android.livesdk.dislike.actions.UnfollowAction
import com.bytedance.android.livesdk.dislike.layout.OptionDescVO
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DislikeOptionManager(
        val listener: Dismissable?,
        val room: Room?,
        val enterFrom: String
) {

    /**
     * Read once at construction. When it is null, no option is filtered by name, because
     * contains(...) == false holds only for a non-null list.
     */
    val showOptions: List<String>? = LiveSettingKeys.REPORT_CONFIG.value?.longPressShowList

    fun createDislikeOption(): DislikeOptionItem? {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27102)
        if (result.isSupported) {
            return result.result as DislikeOptionItem?
        }
        if (showOptions?.contains("dislike") == false) return null
        // Also hidden when the viewer already follows the owner and the dislike-first style is on.
        if (room?.owner?.isFollowing == true && LiveConfigSettingKeys.LIVE_DISLIKE_FIRST_STYLE.value) return null
        return DislikeOptionItem(
                OptionDescVO(R.drawable.ic_dislike,
                        R.string.ttlive_anchor_options_tab_int),
                DislikeAction(this))
    }

    fun createFollowOption(): DislikeOptionItem? {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27108)
        if (result.isSupported) {
            return result.result as DislikeOptionItem?
        }
        if (showOptions?.contains("follow") == false) return null
        // An owner the viewer already follows gets the unfollow entry; otherwise the follow entry
        // is used.
        if (room?.owner?.isFollowing == true) {
            return DislikeOptionItem(
                    OptionDescVO(R.drawable.ic_dislike_following,
                            R.string.ttlive_anchor_options_tab_bottom_followed),
                    UnfollowAction(this)
            )
        }
        return DislikeOptionItem(
                OptionDescVO(R.drawable.ic_dislike_unfollow,
                        R.string.ttlive_anchor_options_tab_bottom_follow),
                FollowAction(this)
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun createOptions(): MutableList<DislikeOption> {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27101)
        if (result.isSupported) {
            return result.result as MutableList<DislikeOption>
        }
        val options = ArrayList<DislikeOption?>()
        // This setting only swaps the first two entries. For example, with it on and the owner
        // already followed, the dislike entry is null and the list starts with the unfollow entry.
        if (LiveConfigSettingKeys.LIVE_DISLIKE_FIRST_STYLE.value) {
            options.add(createDislikeOption())
            options.add(createFollowOption())
        } else {
            options.add(createFollowOption())
            options.add(createDislikeOption())
        }
        // PK feedback needs both the feature flag and the cross-room holder reporting the PK
        // state; a null or any other state skips it.
        val pkState = LinkCrossRoomDataHolder.getInstance().get("data_pk_state") as LinkCrossRoomDataHolder.PkState?
        if (LiveSettingKeys.PK_FEEDBACK_ANABLE.value && pkState == LinkCrossRoomDataHolder.PkState.PK) {
            val currentUserId = ServiceManager.getService(UserHostService::class.java).user().currentUserId()
            // the anchor does not get feedback about their own PK
            if (room == null || currentUserId != room.ownerUserId) {
                options.add(createPkFeedbackOption())
            }
        }
        if (LiveConfigSettingKeys.LIVE_OPTIONS_DIALOG_SHOW_REPORT_ENABLE.value) {
            options.add(createReportOption())
        }
        if (ScreenRecordHelper.canShowScreenRecord(false, room)) {
            options.add(createScreenRecordOption())
        }
        // Drops the nulls left by filtered create calls and returns a new mutable list that the
        // dialog may extend with contacts.
        return options.filterNotNull().toMutableList()
    }

    fun createPkFeedbackOption(): DislikeOptionItem? {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27103)
        if (result.isSupported) {
            return result.result as DislikeOptionItem?
        }
        // Only the show list hides it here; createOptions decides whether it is requested at all.
        if (showOptions?.contains("pk_feedback") == false) return null
        return DislikeOptionItem(
                OptionDescVO(2130844993, 2131572052),
                PkFeedbackAction(this))
    }

    fun createReportOption(): DislikeOptionItem? {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27105)
        if (result.isSupported) {
            return result.result as DislikeOptionItem?
        }
        // Like the other entries, it is hidden when the non-null show list lacks its key.
        if (showOptions?.contains("report") == false) return null
        return DislikeOptionItem(
                OptionDescVO(2130845081, 2131570378),
                ReportAction(this))
    }

    fun createScreenRecordOption(): DislikeOptionItem? {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27106)
        if (result.isSupported) {
            return result.result as DislikeOptionItem?
        }
        if (showOptions?.contains("screen_record") == false) return null
        return DislikeOptionItem(
                OptionDescVO(2130844975, 2131570377),
                ScreenRecordAction(this))
    }

    fun createContactDislikeOption(contact: UserModel): ContactDislikeOption {
        val result = PatchProxy.proxy(arrayOf(contact), this, patchRedirect, false, 27107)
        if (result.isSupported) {
            return result.result as ContactDislikeOption
        }
        // Never null and ignores the show list; the ShareAction is tied to this manager and the
        // given contact.
        return ContactDislikeOption(contact, ShareAction(this, contact))
    }

    /** Closes the dialog that shows the options (an option's action runs first). */
    fun dismiss() {
        // Does nothing when listener is null.
        listener?.dismiss()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
