/*
 * The search page is built in code: a bar with back, the search box and a search button, then the
 * hot words, the history, the guessed words and the results, which take the height that is left.
 * Each edit of the box asks the view model for guessed words. onLoad redraws each list as its data
 * changes, and the hot words, the search button and the view model's search word all end in a
 * search. The typing flag stops the widget's own writes to the box from asking for guesses.
 * accept() is for when the page shows.
 */
package com.bytedance.android.live.broadcast.ktv.view.search

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.draw.SearchHistoryAdapter
import com.bytedance.android.live.broadcast.ktv.view.common.KtvMusicListView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.HotWord
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The search page (2) of the second KTV panel: the search box, the words guessed as it is typed
 * ([KtvSearchGuessWordAdapter]), the hot words ([KtvHotWordHistoryViewV2]), the anchor's search history
 * ([SearchHistoryAdapter]: a word searched again, or taken out; three or more can be cleared) and the songs found.
 */
class KtvMusicSearchWidget(val viewModel: KtvAnchorViewModelV2) : LiveRecyclableWidget(),
    KtvHotWordHistoryViewV2.HotWordClickListener {

    lateinit var searchBox: EditText
    lateinit var guessList: RecyclerView
    lateinit var guessAdapter: KtvSearchGuessWordAdapter
    lateinit var hotWordsView: KtvHotWordHistoryViewV2
    lateinit var historyList: RecyclerView
    lateinit var historyAdapter: SearchHistoryAdapter
    lateinit var resultList: KtvMusicListView
    /**
     * True except while the searchWord observer writes the box itself.
     */
    private var typing = true

    override fun onInit(vararg args: Any?) {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val bar = LinearLayout(context)
        bar.addView(TextView(context).apply {
            id = R.id.ktv_search_back
            setText(R.string.ttlive_ktv_back)
            setTextColor(0xFFFFFFFF.toInt())
            // State 0 is the main page, the same one the adjust page's back button goes to.
            setOnClickListener { viewModel.state.value = 0 }
        })
        searchBox = EditText(context).apply { id = R.id.ktv_search_input; setHint(R.string.ttlive_ktv_search_hint) }
        bar.addView(searchBox, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(TextView(context).apply {
            id = R.id.ktv_search_go
            setText(R.string.ttlive_ktv_search)
            setTextColor(0xFFFFFFFF.toInt())
            setOnClickListener { search(searchBox.text.toString()) }
        })
        root.addView(bar)
        hotWordsView = KtvHotWordHistoryViewV2(context)
        hotWordsView.viewModel = viewModel
        // With this widget as the listener, a tapped hot word goes through search() and its blank
        // check and trim, not straight to the view model.
        hotWordsView.hotWordClickListener = this
        root.addView(hotWordsView)
        historyAdapter = SearchHistoryAdapter(context, viewModel)
        historyList = RecyclerView(context).apply {
            id = R.id.ktv_search_history_list
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }
        root.addView(historyList)
        guessAdapter = KtvSearchGuessWordAdapter(context, viewModel)
        guessList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = guessAdapter }
        root.addView(guessList)
        resultList = KtvMusicListView(context)
        resultList.setViewModel(viewModel)
        // Height 0 with weight 1 gives the results whatever height the rows above leave.
        root.addView(resultList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        (contentView as ViewGroup).addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, deletions too: clearing the box asks for guesses on "" (a
                // null text counts as "").
                if (typing) viewModel.loadGuessWords(s?.toString() ?: "")
            }
        })
    }

    override fun onLoad(vararg args: Any?) {
        viewModel.hotWords.observe(this, Observer<List<HotWord>> { words -> hotWordsView.setHotWords(words ?: emptyList()) })
        viewModel.guessWords.observe(this, Observer<List<String>> { words ->
            guessAdapter.guessWords = words?.map { SpannableString(it) } ?: emptyList()
            guessAdapter.notifyDataSetChanged()
            // The guess list only takes room when there is a guess, so on an empty or null list
            // the rows below move up.
            guessList.visibility = if (words.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        viewModel.searchHistoryData.observe(this, Observer<MutableList<String>> { words ->
            historyAdapter.updateHistory(1, words?.map { SpannableString(it) } ?: emptyList())
            historyAdapter.notifyDataSetChanged()
            historyList.visibility = if (words.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        viewModel.searchResults.observe(this, Observer<MutableList<LiveMusicState>?> { songs ->
            resultList.bindSongList(songs ?: emptyList(), "search")
        })
        // a hot or guessed word searched shows in the box, without guessing from it again
        viewModel.searchWord.observe(this, Observer<String> { word ->
            if (word != null && word != searchBox.text.toString()) {
                // Example: a tapped hot word "abc" sets the search word; the box holds "ab", so
                // the flag drops, setText fires afterTextChanged, which skips loadGuessWords, and
                // the flag comes back. When the box already reads "abc", the box is left
                // untouched.
                typing = false
                searchBox.setText(word)
                typing = true
            }
            // The guesses hide even when the box was not rewritten, since a search has started
            // from the word.
            guessList.visibility = View.GONE
        })
    }

    private fun search(word: String) {
        // A blank word such as "  " is ignored; " love " is searched as "love".
        if (word.isNotBlank()) {
            viewModel.searchKeyword(word.trim(), false)
        }
    }

    override fun onHotWordClick(word: String) = search(word)

    /** The page shows: the hot words load and the box takes the typing. */
    fun accept() {
        // The hot words load each time the page shows, not once at load.
        viewModel.loadHotWords()
        searchBox.requestFocus()
    }

    override fun onUnload() {
        viewModel.removeObservers(this)
    }
}
