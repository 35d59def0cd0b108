/*
 * Binds a live Room into a search-result grid card: it sizes the card and cover, picks the title,
 * status and audience text, loads the cover and label images, and opens the room on tap. bind
 * stores the room and position, then bindRoomItem fills the views. updateStatusAndCount reads the
 * stored room field, so it depends on bind having set it first. The cover width lives in the
 * companion object and is shared by all holders. openRoom builds a Bundle from the room and
 * searchParams, posts it on the EventBus unless that room is already current, then notifies the
 * result callback and itemCallback.
 */
package com.bytedance.android.live.search.impl.search.viewholder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.utils.ImageLoadHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.TextFormatUtils
import com.bytedance.android.live.core.viewholder.BaseViewHolder
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.search.impl.R
import com.bytedance.android.live.search.impl.search.SearchParams
import com.bytedance.android.live.search.impl.search.SearchRoomTracker
import com.bytedance.android.live.search.impl.search.callback.PositionListener
import com.bytedance.android.live.search.impl.search.ui.LiveSearchCoverOptView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.filter.LogFilter
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.BundleParams
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Each method first calls PatchProxy.proxy with its own id and returns early, or returns the
 * proxy's result, when that call reports isSupported.
 */
class LiveSearchViewHolder(itemView: View, parent: ViewGroup) : BaseViewHolder<Room>(itemView) {

    /**
     * Assigned from the constructor argument; its measured width seeds the shared coverWidth the
     * first time a cover is resized.
     */
    lateinit var parentView: ViewGroup

    private val titleView: TextView
    private val coverView: HSImageView
    lateinit var roomLabelView: HSImageView
    private val audienceCountView: TextView
    private val locateIconView: View
    private val locationView: TextView
    private val liveTypeView: ImageView
    private val liveStateIconView: View
    private val liveStateView: TextView
    private val feedLabelPeopleView: View

    private lateinit var contentContainer: View

    private val feedMarsText: String

    var searchId: String

    /**
     * Starts from a dimension resource in init; bindRoomItem uses it as the card width and derives
     * the card height from it.
     */
    var itemWidth: Int = 0

    /**
     * Receives the room id and bound position after every tap that reaches openRoom.
     */
    var itemCallback: PositionListener? = null

    /**
     * Read null-safely throughout openRoom; it supplies the source, ids, keywords, sources, offset
     * and result callback for the enter-room bundle.
     */
    var searchParams: SearchParams? = null
    /**
     * The JVM accessors are named getBoundPosition/setBoundPosition, so Java callers do not see
     * getPosition/setPosition for this property.
     */
    @get:JvmName("getBoundPosition") @set:JvmName("setBoundPosition")
    var position: Int = 0
    /**
     * Last item passed to bind, possibly null; updateStatusAndCount reads this field rather than
     * taking a parameter.
     */
    var room: Room? = null

    private lateinit var liveOptView: LiveSearchCoverOptView

    init {
        parentView = parent
        titleView = itemView.findViewById(R.id.title)
        coverView = itemView.findViewById(R.id.live_cover)
        roomLabelView = itemView.findViewById(R.id.live_room_label)
        audienceCountView = itemView.findViewById(R.id.audience_count)
        locateIconView = itemView.findViewById(R.id.iv_locate)
        locationView = itemView.findViewById(R.id.locate)
        liveTypeView = itemView.findViewById(R.id.live_type)
        liveStateIconView = itemView.findViewById(R.id.live_state_ic)
        liveStateView = itemView.findViewById(R.id.live_state)
        feedLabelPeopleView = itemView.findViewById(R.id.live_feed_label_people)
        feedMarsText = ResourceUtils.getAppString(R.string.ttlive_search_feed_mars)
        searchId = ""
        itemWidth = ResourceUtils.getAppDimensionPixels(R.dimen.ttl_search_result_total_width)
        contentContainer = itemView.findViewById(R.id.content_container)
        liveOptView =  itemView.findViewById(R.id.live_cover_opt_view)
    }


    /**
     * Keeps the cover at the shared width and scales its height to the source aspect ratio,
     * falling back to a square when either source dimension is not positive.
     */
    private fun resizeCoverView(srcWidth: Int, srcHeight: Int) {
        if (PatchProxy.proxy(arrayOf(srcWidth, srcHeight), this, changeQuickRedirect,
                        false, 15036).isSupported) {
            return
        }
        // coverWidth is recomputed only while it is not positive. If the parent is not measured
        // yet, (0 - 3) / 2 truncates to -1, so the next call tries again. With a measured width of
        // 723, it becomes 360 for every holder.
        if (coverWidth <= 0) {
            coverWidth = (parentView.measuredWidth - 3) / 2
        }
        // Example: with coverWidth 360 and a 720x1280 source, the height is 360 * 1280 / 720 =
        // 640.
        val coverHeight: Int = if (srcWidth > 0 && srcHeight > 0) {
            coverWidth * srcHeight / srcWidth
        } else {
            coverWidth
        }

        val layoutParams: ViewGroup.LayoutParams = coverView.layoutParams
        // Layout params are reassigned only when the size actually changes, which avoids a
        // relayout request on rebinds with the same size.
        if (layoutParams.width != coverWidth || layoutParams.height != coverHeight) {
            layoutParams.width = coverWidth
            layoutParams.height = coverHeight
            coverView.layoutParams = layoutParams
        }
    }


    private fun setViewVisibility(cover: View?, visibility: Int) {
        if(PatchProxy.proxy(arrayOf(cover,visibility),this,
                        changeQuickRedirect, false, 15029).isSupported) return
        cover?.visibility = visibility
    }

    /**
     * A null cover is passed on as 0x0, which resizeCoverView turns into a square cover.
     */
    private fun resizeCover(cover: ImageModel?) {
        if(PatchProxy.proxy(arrayOf(cover),this, changeQuickRedirect, false, 15025).isSupported) return
        if (cover == null) {
            resizeCoverView(0, 0)
        } else {
            resizeCoverView(cover.width, cover.height)
        }
    }

    /**
     * Loads the cover with animated images playing and a 300 ms fade. The room argument is not
     * read here.
     */
    private fun loadCover(cover: ImageModel?, room: Room) {
        if(PatchProxy.proxy(arrayOf(cover,room),this, changeQuickRedirect, false, 15034).isSupported) return
        ImageBinder.with(cover)
                .autoPlayAnimation(true)
                .useCircle(false)
                .fadeDuration(300)
                .listener(CoverImageListener())
                .into(coverView)
    }


    private fun bindRoomItem(room: Room, position: Int) {
        if(PatchProxy.proxy(arrayOf(room,position),this,
                      changeQuickRedirect, false, 15032).isSupported) return
        // The card height keeps a 164:200 ratio using integer math, for example itemWidth 328
        // gives a height of 328 * 200 / 164 = 400.
        val layoutParams = itemView.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth * 200 / 164
        itemView.layoutParams = layoutParams
        setViewVisibility(liveStateIconView, View.VISIBLE)
        setViewVisibility(locateIconView, View.GONE)
        liveTypeView.visibility = View.GONE

        val owner: User? = room.owner
        val liveHashTagInfo = room.liveHashTagInfo
        // With an empty title, the hashtag title is used only when the challenge setting is on;
        // otherwise the owner's nickname, or an empty string if there is no owner.
        if(TextUtils.isEmpty(room.title)) {
            titleView.text = if (isChallengeConfigEnabled()) {
                if (liveHashTagInfo != null) {
                    liveHashTagInfo.title
                } else if (owner != null) {
                    owner.nickName
                } else {
                    ""
                }
            } else {
                owner?.nickName ?: ""
            }

        } else if (liveHashTagInfo != null) {
            // A non-empty title and a hashtag are joined, for example "Hi" and "Game" become
            // "Hi#Game".
            titleView.text = TextFormatUtils.format("%s#%s", room.title, liveHashTagInfo.title)
        } else {
            titleView.text = room.title
        }

        // For media rooms the owner's nickname replaces whatever title was chosen above, when it
        // is non-empty. The city step below sets locationView's visibility again afterward.
        if (room.isMediaRoom) {
            setViewVisibility(locationView, View.GONE)
            if (owner != null && !TextUtils.isEmpty(owner.nickName)) {
                setViewVisibility(titleView, View.VISIBLE)
                titleView.text = owner.nickName
            }
        }
        val cover: ImageModel? = room.cover
        // Without cover URLs the default drawable is shown, but the view is still resized from the
        // cover's dimensions, or to a square if the cover is null.
        if (cover != null && !Lists.isEmpty(cover.urls)) {
            resizeCover(cover)
            loadCover(cover, room)
        } else {
            coverView.setImageResource(R.drawable.ttlive_ic_toutiao_default_bg)
            resizeCover(cover)
        }
        val feedRoomLabel = room.feedRoomLabel
        // The label is shown only when it has URLs; FeedLabelImageListener hides it again if
        // loading fails.
        if (feedRoomLabel != null && !Lists.isEmpty(feedRoomLabel.urls)) {
            roomLabelView.visibility = View.VISIBLE
            val animated = feedRoomLabel.isAnimated
            ImageBinder.bindImage(roomLabelView, feedRoomLabel, FeedLabelImageListener(this),
                    animated)
        } else {
            roomLabelView.visibility = View.GONE
        }

        // Runs after this.room has been set by bind, which the method depends on.
        updateStatusAndCount()

        // The locate icon ends up GONE in both branches, because bindRoomItem already hid it at
        // the start.
        val city = owner?.city
        if (StringUtils.isEmpty(city)) {
            locationView.visibility = View.GONE
            setViewVisibility(locateIconView, View.GONE)
        } else {
            locationView.text = city
            locationView.visibility = View.VISIBLE
        }

        // Any non-zero cover-style setting swaps the normal content container and label for the
        // alternative cover view; zero shows the container instead.
        val coverStyleOpt = LiveSettingKeys.LIVE_COVER_STYLE_OPT.value
        if(coverStyleOpt != 0){
            UIUtils.setViewVisibility(roomLabelView,View.GONE)
            UIUtils.setViewVisibility(contentContainer,View.GONE)
            liveOptView.visibility = View.VISIBLE
        }else{
            UIUtils.setViewVisibility(contentContainer,View.VISIBLE)
            liveOptView.visibility = View.GONE
        }
        // The alternative view is bound on every pass, even when it is hidden.
        liveOptView.bindRoom(room)
        // The listener captures this bind's room, so a later bind replaces it with the new room.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(PatchProxy.proxy(arrayOf(v),this,
                              changeQuickRedirect, false, 15023).isSupported) return
                openRoom(room)
            }
        })
    }

    private fun updateStatusAndCount() {
        if(PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 15026).isSupported) return
        room?.let {
            // Status 4 selects the finished text; every other status is shown as live.
            liveStateView.text = if(it.status == 4) {
                ResourceUtils.getAppString(R.string.ttlive_search_status_has_finished)
            } else {
                ResourceUtils.getAppString(R.string.ttlive_search_status_is_living)
            }
            if(it.status == 4) {
                // INVISIBLE rather than GONE keeps the count's space in the layout.
                audienceCountView.visibility = View.INVISIBLE
            } else {
                audienceCountView.visibility = View.VISIBLE
                var userCount = CountFormatter.formatCount(it.userCount.toLong())
                // Official rooms and rooms with a MEDIA stream type show the stats' totalUser when
                // stats are present; other rooms keep the formatted userCount.
                if (true != it.isOfficial && it.getStreamType() != LiveMode.MEDIA) {
                } else {
                    val roomStats = it.stats
                    if (roomStats != null) {
                        userCount = CountFormatter.formatCount(roomStats.totalUser.toLong())
                    }
                }
                audienceCountView.text = userCount
            }
            feedLabelPeopleView.visibility = View.GONE
        }
    }

    /**
     * True only when the challenge setting has a value and that value's showChallenge flag is set.
     */
    private fun isChallengeConfigEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf(),this, changeQuickRedirect, false, 15035)
        if(result.isSupported) return result.result as Boolean
        return LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue() != null && LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue().showChallenge
    }

    /**
     * Stores the room and position before binding, because the status and count step and the click
     * path read these fields.
     */
    override fun bind(room: Room?, position: Int) {
        if(PatchProxy.proxy(arrayOf(room,position),this, changeQuickRedirect, false, 15024).isSupported) return
        this.room = room
        this.position = position
        if (room != null) {
            bindRoomItem(room, position)
        } else {
            // With no room, only the long-click listener is cleared.
            itemView.setOnLongClickListener(null)
        }
    }

    private fun openRoom(room: Room) {
        if(PatchProxy.proxy(arrayOf(room),this, changeQuickRedirect, false, 15027).isSupported) return

        val extras = Bundle()

        extras.putString("source", "general_search")
        extras.putString("enter_from", "general_search")

        extras.putString("source", "drawer_cover")
        extras.putLong("anchor_id", room.ownerUserId)

        // The merge-source and enter-method keys are added only when the ReportBuilder filter
        // currently holds data.
        val reportFilter : LogFilter? = EventTracker.getInstance().getFilter(ReportBuilder::class.java)

        if(reportFilter?.getData() != null){
            extras.putString("enter_from_merge", "general_search")
            extras.putString("enter_method", "drawer_cover")
        }

        // Enter-source details travel as a nested Bundle under their own key.
        val enterLiveExtraBundle = Bundle()
        enterLiveExtraBundle.putString("live.intent.extra.ENTER_LIVE_SOURCE_V1", "drawer_cover")
        extras.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", enterLiveExtraBundle)

        extras.putLong("anchor_id", room.ownerUserId)


        // Falls back to "live_merge" when there are no search params, and to an empty string when
        // the room has no request id.
        extras.putString("previous_page", searchParams?.source ?: "live_merge")
        extras.putString("request_id", room.requestId ?: "")
        extras.putString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "draw")
        extras.putString("live.intent.extra.ENTER_TYPE", "draw")

        val search_drawer_slide_enable =  LiveConfigSettingKeys.LiVE_SEARCH_DRAWER_SEARCH_SLIDE_ENABLE.value
        // The room-id list for sliding between results is added only when the slide setting equals
        // 1 and ids exist.
        if(search_drawer_slide_enable == 1){
            if(null != searchParams?.ids){
                extras.putLongArray("live.intent.extra.ENTER_ROOM_IDS", searchParams?.ids?:null)
            }
        }

        // The drawer keys are written unconditionally, so they may hold null arrays.
        val ids : LongArray?= searchParams?.ids
        extras.putLongArray("live_drawer_search_room_id", ids)

        val keywords = searchParams?.keywords
        extras.putStringArray("live_drawer_search_id", keywords)

        val sources = searchParams?.sources
        extras.putStringArray("live_drawer_search_result_id", sources)

        // Lets the result callback add its own entries to extras before the bundle is posted.
        searchParams?.resultCallback?.fillEnterParams(extras, 6)
        val roomService = ServiceManager.getService(RoomService2::class.java)
        val currentRoom: Room? = roomService?.currentRoom
        // only switch rooms when the tapped room is not the one already playing
        if (currentRoom == null || currentRoom.id != room.id) {
            // The posted BundleParams carries the room id, "general_search" and the extras. The
            // tracker records the entry and saves the search offset, which is 0 when there are no
            // params.
            EventBus.getInstance().post(BundleParams(room.id, "general_search", extras))
            SearchRoomTracker.trackEnterRoom(room.id)
            SearchRoomTracker.offset = searchParams?.offset ?: 0L
        }

        // These notifications run whether or not a room switch was posted.
        searchParams?.resultCallback?.onEnterRoom()
        itemCallback?.onPositionChanged(room.id, position)
    }

    companion object {
        var changeQuickRedirect : ChangeQuickRedirect? = null
        /**
         * A value of -1 means not yet computed; see resizeCoverView.
         */
        private var coverWidth: Int = -1
    }

    /**
     * Apart from the proxy check, these callbacks do nothing.
     */
    class CoverImageListener : ImageLoadHelper.ImageLoadListener {
        override fun onSuccess(imageModel: ImageModel) {
            if(PatchProxy.proxy(arrayOf(imageModel),this,
                            changeQuickRedirect, false, 15019).isSupported) return

        }

        override fun onProgress(imageModel: ImageModel, progress: Int, total: Int, hasFinish: Boolean) {
        }

        override fun onFailure(imageModel: ImageModel, e: Exception) {
            if(PatchProxy.proxy(arrayOf(imageModel,e),this,
                            changeQuickRedirect, false, 15018).isSupported) return
        }

        companion object {
            var changeQuickRedirect : ChangeQuickRedirect? = null
        }

    }

    /**
     * Holds its view holder so that a failed label load can hide that holder's label view.
     */
    class FeedLabelImageListener(private val holder: LiveSearchViewHolder) : ImageLoadHelper.ImageLoadListener {
        override fun onSuccess(imageModel: ImageModel) {
        }

        override fun onProgress(imageModel: ImageModel, progress: Int, total: Int, hasFinish: Boolean) {
        }

        override fun onFailure(imageModel: ImageModel, e: Exception) {
            holder.roomLabelView.visibility = View.GONE
        }
    }
}
