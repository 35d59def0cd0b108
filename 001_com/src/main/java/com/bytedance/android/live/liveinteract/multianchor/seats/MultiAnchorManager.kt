/*
 * Keeps the lists of a cross-room multi-anchor link and tells registered LinkListeners each time
 * they are rebuilt: linked entries (linkStatus 2), waiting entries (linkStatus 1), a combined
 * queue, and invited and kicked users. setMode fetches the room's list from LinkAnchorApi and
 * rebuilds the lists that its mode selects. onMessage handles LINKER messages by replacing the
 * linked list or fetching the lists again. start and stop send a signal over the channel that
 * LinkCrossRoomDataHolder holds. clear() must run before messages arrive because it registers the
 * listener, and release() unregisters it, cancels pending requests and empties every list.
 */
package com.bytedance.android.live.liveinteract.multianchor.seats

import android.text.TextUtils
import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUserListResponse
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.message.LinkSignalMessage
import com.bytedance.android.livesdk.message.model.LinkerMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList

class MultiAnchorManager(mDataCenter: DataCenter) : LinkMicManager<AnchorLinkUser>, OnMessageListener {
    @JvmField
    var dataCenter: DataCenter = mDataCenter

    /**
     * Linked entries. setMode fills this list with linkStatus 2 entries, and messages 6 and 11
     * replace it. getGuests returns this same instance.
     */
    @JvmField
    val anchorLinks = ArrayList<AnchorLinkUser>()
    /**
     * Entries with linkStatus 1. getAudience returns this same instance, and getApplicants maps it
     * to users.
     */
    @JvmField
    val guestLinks = ArrayList<AnchorLinkUser>()
    /**
     * No code here adds to this list. Callers add through the live list that getInviteUsers
     * returns.
     */
    @JvmField
    val inviteUsers = CopyOnWriteArrayList<User>()
    @JvmField
    val kickedUsers = CopyOnWriteArrayList<User>()
    /**
     * Only setMode(4) rebuilds this list: linkStatus 2 entries come first, then linkStatus 1
     * entries, and each group is sorted by ascending linkmicId.
     */
    @JvmField
    val queuedLinks = ArrayList<AnchorLinkUser>()

    /**
     * Plain ArrayList iterated on every notification, so adding or removing a listener from inside
     * a callback throws ConcurrentModificationException.
     */
    @JvmField
    val callbacks = ArrayList<LinkMicManager.LinkListener<AnchorLinkUser>>()
    /**
     * Holds every request subscription so that release() can cancel them all.
     */
    private val disposables = CompositeDisposable()

    /**
     * Snapshot taken at construction. getRoomId() reads the holder on each call, and setMode uses
     * getRoomId().
     */
    @JvmField
    var roomId: Long = LinkCrossRoomDataHolder.inst().roomId
    /**
     * Read once at construction. If it is null, clear() and release() do nothing with messages,
     * and onMessage never runs.
     */
    private var messageManager: IMessageManager? = dataCenter.get("data_message_manager")

    /** The users of the anchors linked with this room. */
    fun getUsers(): List<User> = anchorLinks.mapNotNull { it.user }

    /** 跨房间连麦数据中的房间 id */
    fun getRoomId(): Long {
        return LinkCrossRoomDataHolder.inst().roomId
    }

    /** The link's channel (0: none). */
    fun getChannelId(): Long = LinkCrossRoomDataHolder.inst().channelId

    /** This anchor's state in the link (4: an invite is on screen), as pages set it. */
    private var connectStatus = 0

    /**
     * Set only through setStatus; any value is stored without checking.
     */
    fun getConnectStatus(): Int = connectStatus

    fun setStatus(status: Int) {
        connectStatus = status
    }

    /**
     * The access key is ignored.
     */
    override fun setAccessKey(accessKey: String?) {}

    /**
     * Searches linked entries before waiting ones and returns the first match, skipping entries
     * that have no user.
     */
    override fun getUser(userId: Long): User? {
        for (link in anchorLinks) {
            if (link.user != null && link.user.id == userId) {
                return link.user
            }
        }
        for (link in guestLinks) {
            if (link.user != null && link.user.id == userId) {
                return link.user
            }
        }
        return null
    }

    /**
     * Uses the same search order as getUser and returns an empty string when no entry matches.
     */
    override fun getUserLinkId(userId: Long): String {
        for (linkUser in anchorLinks) {
            if (linkUser.user != null && linkUser.user.id == userId) {
                return linkUser.linkmicIdStr
            }
        }
        for (linkUser in guestLinks) {
            if (linkUser.user != null && linkUser.user.id == userId) {
                return linkUser.linkmicIdStr
            }
        }
        return ""
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null id matches an entry whose linkmicIdStr
     * is null. A matched entry may also return a null user.
     */
    override fun findUser(linkmicId: String?): User? {
        for (linkUser in anchorLinks) {
            if (TextUtils.equals(linkmicId, linkUser.linkmicIdStr)) {
                return linkUser.user
            }
        }
        for (linkUser in guestLinks) {
            if (TextUtils.equals(linkmicId, linkUser.linkmicIdStr)) {
                return linkUser.user
            }
        }
        return null
    }

    /**
     * Creates nothing. It returns the first existing entry whose linkmicIdStr or user id matches.
     * An entry with a null user throws NullPointerException unless its linkmicIdStr matched first.
     */
    override fun createGuest(userId: Long, linkmicId: String?): AnchorLinkUser? {
        for (linkUser in anchorLinks) {
            if (TextUtils.equals(linkmicId, linkUser.linkmicIdStr) || userId == linkUser.user!!.id) {
                return linkUser
            }
        }
        for (linkUser in guestLinks) {
            if (TextUtils.equals(linkmicId, linkUser.linkmicIdStr) || userId == linkUser.user!!.id) {
                return linkUser
            }
        }
        return null
    }

    /**
     * Returns the live anchorLinks list, so edits by callers change this manager's state.
     */
    override fun getGuests(): MutableList<AnchorLinkUser> {
        return anchorLinks
    }

    /**
     * Returns the live guestLinks list.
     */
    override fun getAudience(): MutableList<AnchorLinkUser> {
        return guestLinks
    }

    /**
     * Does nothing while the holder's room id is 0. Failures are swallowed by
     * ListErrorIgnoreConsumer, which leaves the lists as they were.
     */
    override fun setMode(mode: Int) {
        if (getRoomId() == 0L)
            return
        val onesubscribe = ApiServiceProvider.getInstance().getService(LinkAnchorApi::class.java)
            .getLinkAnchorList(getRoomId(), mode, 0, -1, 7, false)
                .compose(RxUtils.createSubject()).subscribe(object : Consumer<ApiResponse2<AnchorLinkUserListResponse>> {
                override fun accept(response: ApiResponse2<AnchorLinkUserListResponse>?) {
                    if (response == null) return
                    // A missing body or user list leaves every list unchanged, and no listener is
                    // called.
                    if (response.data?.users == null) return
                    val content = response.data!!.users
                    // Example: for mode 4 with A(status 2, id 5), B(status 1, id 3) and C(status
                    // 2, id 2), guestLinks becomes [B], anchorLinks becomes [C, A] and queuedLinks
                    // becomes [C, A, B]. Modes other than 1, 2 and 4 change nothing.
                    if (mode == 1 || mode == 4) {
                        guestLinks.clear()
                        guestLinks.addAll(content.filter { it.linkStatus == 1 })
                        for (callback in callbacks) {
                            // Listeners receive the rebuilt list, not the entries that were
                            // dropped.
                            callback.onGuestsRemoved(guestLinks)
                        }
                    }

                    if (mode == 2 || mode == 4) {
                        anchorLinks.clear()
                        anchorLinks.addAll(content.filter { it.linkStatus == 2 })
                        // Sorts in place so that listeners see ascending linkmicId order.
                        anchorLinks.sortWith(ByLinkTimeComparator<AnchorLinkUser>())
                        for (callback in callbacks) {
                            callback.onGuestsUpdated(anchorLinks)
                        }
                    }
                    if (mode == 4) {
                        queuedLinks.clear()
                        // Both groups are filtered from the response again, so queuedLinks does
                        // not depend on the other two lists.
                        queuedLinks.addAll(content.filter { it.linkStatus == 2 }.sortedWith(ByLinkTimeComparatorB<AnchorLinkUser>()))
                        queuedLinks.addAll(content.filter { it.linkStatus == 1 }.sortedWith(ByLinkTimeComparatorC<AnchorLinkUser>()))
                        for (callback in callbacks) {
                            callback.onApplyListUpdated(queuedLinks)
                        }
                    }
                }
            }, ListErrorIgnoreConsumer)

        disposables.add(onesubscribe)
    }

    /**
     * Removes by equality. Listeners are told even when the user was not in the list.
     */
    fun removeInviteUser(user: User) {
        inviteUsers.remove(user)
        for (callback in callbacks) {
            callback.onUsersUpdated(inviteUsers)
        }
    }

    fun removeKickedUser(user: User) {
        kickedUsers.remove(user)
        for (callback in callbacks) {
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    override fun addListener(callback: LinkMicManager.LinkListener<AnchorLinkUser>) {
        callbacks.add(callback)
    }

    override fun removeListener(callback: LinkMicManager.LinkListener<AnchorLinkUser>?) {
        callbacks.remove(callback)
    }

    fun getLinkUserByInteractId(interactId: String?): AnchorLinkUser? {
        for (linkUser in anchorLinks) {
            if (TextUtils.equals(interactId, linkUser.linkmicIdStr)) {
                return linkUser
            }
        }
        for (linkUser in guestLinks) {
            if (TextUtils.equals(interactId, linkUser.linkmicIdStr)) {
                return linkUser
            }
        }
        return null
    }

    /**
     * Each listener receives all three lists, now empty, in the same calls used for a fetch.
     */
    fun resetLinkLists() {
        guestLinks.clear()
        anchorLinks.clear()
        queuedLinks.clear()
        for (callback in callbacks) {
            callback.onGuestsRemoved(guestLinks)
            callback.onGuestsUpdated(anchorLinks)
            callback.onApplyListUpdated(queuedLinks)
        }
    }

    /**
     * Sends nothing while channelId is 0. The signal fields go as strings, the message is
     * serialized with Gson and sent to the channel. The response is ignored and errors are
     * printed.
     */
    override fun start() {
        val signaling = LinkSignalMessage()

        val dataHolder = LinkCrossRoomDataHolder.inst()
        if (dataHolder.channelId == 0L) return

        // start and stop differ only in this signal type and in their consumer objects.
        signaling.signalType = 100101
        signaling.fromUserId = ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId().toString()
        signaling.anchorId = dataHolder.anchorId.toString()
        signaling.linkMicId = dataHolder.linkMicId
        signaling.status = "0"
        signaling.position = "0"
        signaling.extra = "0"
        val mressage = GsonProvider.getGson().toJson(signaling)
        val onesubscribe = ApiServiceProvider.getInstance().getService(LinkApi::class.java).sendSignalV3(dataHolder.channelId, mressage, null, 7)
            .compose(RxUtils.createSubject()).subscribe(NoOpSignalAckConsumer, ErrorLogConsumer)
        disposables.add(onesubscribe)
    }

    /**
     * Mirrors start with signal type 100102 and has the same zero-channel guard.
     */
    override fun stop() {
        val signaling = LinkSignalMessage()

        val dataHolder = LinkCrossRoomDataHolder.inst()
        if (dataHolder.channelId == 0L) return
        signaling.signalType = 100102
        signaling.fromUserId = ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId().toString()
        signaling.anchorId = dataHolder.anchorId.toString()
        signaling.linkMicId = dataHolder.linkMicId
        signaling.status = "0"
        signaling.position = "0"
        signaling.extra = "0"
        val mressage = GsonProvider.getGson().toJson(signaling)
        val onesubscribe = ApiServiceProvider.getInstance().getService(LinkApi::class.java).sendSignalV3(dataHolder.channelId, mressage, null, 7)
            .compose(RxUtils.createSubject()).subscribe(NoOpSignalAckConsumerTwo, ErrorLogConsumerTwo)
        disposables.add(onesubscribe)
    }

    /**
     * Stateless singletons, so every request shares the same instance.
     */
    object NoOpSignalAckConsumer : Consumer<ApiResponse2<Void>> {
        override fun accept(t: ApiResponse2<Void>?) {
        }
    }

    object NoOpSignalAckConsumerTwo : Consumer<ApiResponse2<Void>> {
        override fun accept(t: ApiResponse2<Void>?) {
        }
    }

    /**
     * Used only by setMode, so a failed fetch gives no feedback and listeners are not called.
     */
    object ListErrorIgnoreConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            if (t != null) {
                t.printStackTrace()
            }
        }
    }

    object ErrorLogConsumerTwo : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            if (t != null) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Unregistering first stops messages from refilling lists while they are cleared. After
     * dispose(), CompositeDisposable disposes anything added later at once, so setMode, start and
     * stop have no effect afterwards.
     */
    override fun release() {
        messageManager?.removeMessageListener(this)
        disposables.dispose()
        callbacks.clear()
        anchorLinks.clear()
        guestLinks.clear()
        queuedLinks.clear()

        inviteUsers.clear()
        kickedUsers.clear()
    }

    /**
     * This is the only place that subscribes to LINKER messages. onMessage runs only after this
     * call.
     */
    override fun clear() {
        messageManager?.addMessageListener(MessageType.LINKER.intType, this)
    }

    /**
     * Live list, not a copy.
     */
    fun getInviteUsers(): MutableList<User> = inviteUsers

    fun getKickedUsers(): MutableList<User> = kickedUsers

    /** The anchors waiting to link (the entries of [guestLinks]). */
    fun getApplicants(): List<User> = guestLinks.mapNotNull { it.user }

    fun getQueuedLinks(): MutableList<AnchorLinkUser> = queuedLinks

    /**
     * Writes the linked count to the holder, with 1 as the minimum, and returns it. Example: three
     * linked entries give 3, and an empty list gives 1.
     */
    fun refreshLinkCount(): Int {
        return if (anchorLinks.isNotEmpty()) {
            LinkCrossRoomDataHolder.inst().linkUserCount = anchorLinks.size
            LinkCrossRoomDataHolder.inst().linkUserCount
        } else {
            LinkCrossRoomDataHolder.inst().linkUserCount = 1
            LinkCrossRoomDataHolder.inst().linkUserCount
        }
    }

    override fun onMessage(message: IMessage?) {
        // Only LinkerMessage with scene 2 or 7 is handled. Everything else returns early.
        if (message !is LinkerMessage || (message.scene != 2 && message.scene != 7)) {
            return
        }
        when (message.messageType) {
            // Replaces the linked list with the message's users as received, without sorting. If
            // the content is missing, listeners get an empty list.
            6 -> {
                val multiEnterContent = message.enter
                anchorLinks.clear()
                if (multiEnterContent != null && multiEnterContent.linkedUsers != null) {
                    anchorLinks.addAll(multiEnterContent.linkedUsers)
                }
                for (callback in callbacks) {
                    callback.onGuestsUpdated(anchorLinks)
                }
            }

            // Looks up the leaving user among the linked entries only to show a toast with the
            // nickname. All lists are then fetched again whether or not the user was found. An
            // entry with a null user throws.
            7 -> {
                // 离开
                var leaveUser: User? = null
                for (anchorLinkUser in anchorLinks) {
                    if (anchorLinkUser.user!!.id == message.leave.userId) {
                        leaveUser = anchorLinkUser.user
                        break
                    }
                }
                if (leaveUser != null)
                    ToastUtils.showToast(ResourceUtils.getAppStringWithArgs(R.string.ttlive_link_audience_disconnect, leaveUser.nickName))
                setMode(4)
            }

            // These are two independent requests whose responses may arrive in either order. Both
            // rebuild guestLinks, so listeners may get onGuestsRemoved twice.
            10 -> {
                setMode(1)
                setMode(4)
            }

            // Listeners first see the message's unsorted list. setMode(4) then replaces it with
            // the server's list sorted by linkmicId.
            11 -> {
                val multiPKContent = message.linkedListChange

                anchorLinks.clear()
                if (multiPKContent != null && multiPKContent.linkedUsers != null) {
                    anchorLinks.addAll(multiPKContent.linkedUsers)
                }
                for (callback in callbacks) {
                    callback.onGuestsUpdated(anchorLinks)
                }
                setMode(4)
            }

            else -> {
                // Other message types are ignored.
                return
            }
        }
    }
}
