/*
 * Drives the drawer's search page. Each edit asks SearchLoader for suggestions at once and queues
 * a search SEARCH_DELAY_MS later. search hands the keyword to SearchPresenter, whose answers fill
 * RoomAdapter or show the message line. RoomAdapter keeps the SearchParams object that every card
 * shares up to date, and a tapped card comes back through onPositionChanged to the drawer's
 * callback. All views are built in code by onCreateView, and the view callbacks rely on it having
 * run.
 */
package com.bytedance.android.live.search.impl.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.search.api.ISearchResultFragment
import com.bytedance.android.live.search.impl.search.callback.PositionListener
import com.bytedance.android.live.search.impl.search.callback.SearchCallback
import com.bytedance.android.live.search.impl.search.viewholder.LiveSearchViewHolder
import com.bytedance.android.live.search.impl.search.model.FeedSearchResponse
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.search.api.SearchCallback as DrawerCallback

/**
 * The live search page of the drawer: a keyword box whose text is searched a moment after the
 * typing stops (the words the server suggests for it show at once, [SearchLoader]; a tapped one is
 * searched), and the live rooms found, two cards a row ([LiveSearchViewHolder]); tapping a card
 * asks for its room (a `BundleParams` on the bus: the room's play page switches to it) and tells the drawer.
 */
class LiveSearchContainerFragment : Fragment(), ISearchResultFragment, SearchCallback, PositionListener, SearchLoader.Listener {

    var drawerCallback: DrawerCallback? = null
    var roomId: Long = 0
        private set
    var visibleToUser = false
        private set

    lateinit var input: EditText
        private set
    lateinit var results: RecyclerView
        private set
    lateinit var message: TextView
        private set
    /** The words suggested for the keyword being typed; a tap searches one. */
    lateinit var suggestions: LinearLayout
        private set

    /**
     * Each is given this fragment and reports back through the overridden callbacks below.
     */
    private val presenter = SearchPresenter(this)
    private val loader = SearchLoader(this)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The one queued DelayedSearchTask; each edit replaces it, so only the latest edit's task
     * stays queued.
     */
    private var pendingSearch: DelayedSearchTask? = null
    /**
     * Lets search skip a repeat of the keyword it just searched.
     */
    private var lastKeyword: String? = null
    private val adapter = RoomAdapter()
    /**
     * One object shared by every card holder; search and RoomAdapter.show keep its callback,
     * keywords and ids current.
     */
    private val searchParams = SearchParams()

    /** The rooms shown, in order. */
    val rooms: List<Room>
        get() = adapter.rooms

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        input = EditText(context)
        input.id = R.id.live_search_input
        input.setHint(R.string.ttlive_search_hint)
        input.setSingleLine()
        suggestions = LinearLayout(context)
        suggestions.id = R.id.live_search_sug
        message = TextView(context)
        message.id = R.id.live_search_message
        message.visibility = View.GONE
        results = RecyclerView(context)
        results.id = R.id.live_search_results
        // Two cards per row.
        results.layoutManager = GridLayoutManager(context, 2)
        results.adapter = adapter
        layout.addView(input)
        layout.addView(suggestions)
        layout.addView(message)
        layout.addView(results, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit first cancels the queued task, so a search fires only after 300 ms
                // without typing. Clearing the box cancels without queuing anything and leaves the
                // shown suggestions in place.
                pendingSearch?.let { handler.removeCallbacks(it) }
                // Trimmed, so "  cat " becomes "cat", and text of spaces only counts as empty.
                val keyword = s?.toString()?.trim().orEmpty()
                if (keyword.isNotEmpty()) {
                    loader.loadSug(keyword)
                    pendingSearch = DelayedSearchTask(this@LiveSearchContainerFragment, keyword, false)
                    handler.postDelayed(pendingSearch!!, SEARCH_DELAY_MS)
                }
            }
        })
        return layout
    }

    override fun onDestroyView() {
        // Cancels the queued task so it can't run after the view is destroyed.
        pendingSearch?.let { handler.removeCallbacks(it) }
        loader.release()
        super.onDestroyView()
    }

    /** Searches [keyword]; the same keyword again only when [force]. */
    fun search(keyword: String, force: Boolean) {
        // If "cat" was searched last, another call for "cat" with force false returns here.
        if (!force && keyword == lastKeyword) {
            return
        }
        lastKeyword = keyword
        // The callback is copied in on each search, because drawerCallback can be set after the
        // holders were made.
        searchParams.resultCallback = drawerCallback
        searchParams.keywords = arrayOf(keyword)
        // Old rows and searchParams.ids are cleared before the request, so the previous keyword's
        // rooms don't mix with the new ones.
        adapter.show(emptyList(), append = false)
        message.visibility = View.GONE
        presenter.search(keyword, true)
    }

    override fun onSuccess(response: FeedSearchResponse?, isLoadMore: Boolean, byError: String?) {
        // Items with no lives or no room are dropped: a page of 10 items where 2 lack a room shows
        // 8 cards.
        val found = response?.items.orEmpty().mapNotNull { it.lives?.room }
        adapter.show(found, append = !isLoadMore)
        message.visibility = View.GONE
    }

    override fun onFailure(throwable: Throwable?, isLoadMore: Boolean) {
        message.setText(R.string.ttlive_search_failed)
        message.visibility = View.VISIBLE
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) {
            adapter.show(emptyList(), append = false)
            message.setText(R.string.ttlive_search_no_result)
            message.visibility = View.VISIBLE
        }
    }

    override fun onSugLoaded(keyword: String, words: List<String>) {
        // Old words are removed first, even when this answer turns out to be stale.
        suggestions.removeAllViews()
        // Words for text the box no longer holds are not shown. If "ca" then "cat" is typed and
        // the answer for "ca" arrives late, the list stays empty.
        if (keyword != input.text.toString().trim()) {
            return
        }
        for (word in words) {
            val item = TextView(requireContext())
            item.text = word
            item.setPadding(16, 8, 16, 8)
            // setText goes through afterTextChanged, so a tapped word gets its own suggestions and
            // is searched after the delay, the same as typed text.
            item.setOnClickListener { input.setText(word) }
            suggestions.addView(item)
        }
    }

    override fun onError(e: Exception) {
        suggestions.removeAllViews()
    }

    override fun onLoadFailed(e: Exception) {
        // A failed suggestion load shows the same failure message as a failed search.
        onFailure(e, false)
    }

    override fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    override fun jumpToSearch() {
        // input is set only by onCreateView; checking view keeps the call from touching it when
        // there is no view.
        if (view != null) {
            input.requestFocus()
        }
    }

    override fun onFeedShown() {
        visibleToUser = false
    }

    override fun setVisibleToUser(visible: Boolean) {
        visibleToUser = visible
    }

    /** A found room was entered (by its card): the drawer is told which. */
    override fun onPositionChanged(id: Long, position: Int) {
        // The entered room becomes roomId, and the drawer gets it under "room_id" with the card's
        // position.
        roomId = id
        drawerCallback?.onItemClick(Bundle().apply { putLong("room_id", id) }, position)
    }

    /** The found rooms, each a card ([LiveSearchViewHolder]) that enters its room when tapped. */
    private inner class RoomAdapter : RecyclerView.Adapter<LiveSearchViewHolder>() {
        val rooms = ArrayList<Room>()

        /** A refresh replaces the rows; a next page adds to them. */
        fun show(found: List<Room>, append: Boolean) {
            if (!append) {
                rooms.clear()
            }
            rooms.addAll(found)
            // ids are rebuilt from every row each time, so they follow the list's order.
            searchParams.ids = rooms.map { it.id }.toLongArray()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveSearchViewHolder {
            val holder = LiveSearchViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.ttlive_item_live_search, parent, false), parent)
            // Every holder refers to the same searchParams object, so later updates reach holders
            // that already exist.
            holder.searchParams = searchParams
            holder.itemCallback = this@LiveSearchContainerFragment
            return holder
        }

        override fun onBindViewHolder(holder: LiveSearchViewHolder, position: Int) {
            holder.bind(rooms[position], position)
        }

        override fun getItemCount(): Int = rooms.size
    }

    companion object {
        const val SEARCH_DELAY_MS = 300L

        @JvmStatic
        fun newInstance(args: Bundle?, callback: DrawerCallback?): LiveSearchContainerFragment =
            LiveSearchContainerFragment().also {
                // drawerCallback is a plain field and not part of the arguments, so it has to be
                // set here for the drawer to hear of taps.
                it.arguments = args
                it.drawerCallback = callback
            }
    }
}
