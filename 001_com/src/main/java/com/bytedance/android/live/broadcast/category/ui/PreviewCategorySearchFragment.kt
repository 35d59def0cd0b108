/*
 * Runs a live-broadcast category search screen. Each edit of the search field filters the
 * categories the shared view model holds for the current broadcast scene and shows the matches in
 * a two-column grid. Both view models are fetched from the hosting activity, so the category map
 * and the cancel event are shared with other screens of that activity. Views are fetched through a
 * per-fragment id cache, which is emptied when the view is destroyed. Cancelling hides the
 * keyboard first and posts the cancel event 200 ms later.
 */
package com.bytedance.android.live.broadcast.category.ui

import com.bytedance.android.live.broadcast.R

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewCategoryViewModel
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.livesdk.utils.LiveDialogUtils
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import me.drakeet.multitype.MultiTypeAdapter

class PreviewCategorySearchFragment : BaseFragment() {
    /**
     * Computed once on first access: GAME when the start-live room type is the very SCREEN_RECORD
     * instance (reference comparison), VIDEO otherwise. Later room-type changes are not picked up.
     */
    private val liveType: Lazy<BroadcastScene> = LazyUtils.lazy(object : () -> BroadcastScene {
        override fun invoke(): BroadcastScene {
            return if (startLiveViewModel.value!!.roomType.value === LiveMode.SCREEN_RECORD) {
                BroadcastScene.GAME
            } else {
                BroadcastScene.VIDEO
            }
        }
    })

    internal val startLiveViewModel: Lazy<StartLiveViewModel> = LazyUtils.lazy(object : () -> StartLiveViewModel {
        override fun invoke(): StartLiveViewModel {
            // Scoped to the activity, so the context must be a FragmentActivity at first access or
            // the cast throws.
            return ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
        }
    })

    private val previewCategoryViewModel: Lazy<PreviewCategoryViewModel> = LazyUtils.lazy(object : () -> PreviewCategoryViewModel {
        override fun invoke(): PreviewCategoryViewModel {
            return ViewModelProviders.of(context as FragmentActivity).get(PreviewCategoryViewModel::class.java)
        }
    })

    /**
     * The item binder gets the scene when the adapter is first built, so it keeps that scene for
     * the fragment's lifetime.
     */
    internal val categoryAdapter: Lazy<MultiTypeAdapter> = LazyUtils.lazy(object : () -> MultiTypeAdapter {
        override fun invoke(): MultiTypeAdapter {
            return MultiTypeAdapter().apply {
                register(Category::class.java, CategoryItemViewBinder(categoryViewModel, getLiveType()))
            }
        }
    })

    // Views looked up by id, cached until the view is destroyed.
    private var viewCache: HashMap<Int, View?>? = null

    val categoryViewModel: PreviewCategoryViewModel
        get() = previewCategoryViewModel.value

    fun getLiveType(): BroadcastScene {
        return liveType.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ttlive_live_category_search, container, false)
    }

    /**
     * Returns null when there is no root view. An id that finds no view stores null, and a null
     * entry counts as a miss, so that id is searched again on the next call.
     */
    fun findViewByIdOrNull(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        // Runs before super so the field can still be reached. The cache is cleared afterwards so
        // a recreated view is never served stale views.
        val et = findViewByIdOrNull(R.id.search_edit) as EditText
        hideKeyboard(et)
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findViewByIdOrNull(R.id.cancel) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Carries the scene so observers of the cancel event know which category list was
                // being searched.
                val resumeInput = object : Runnable {
                    override fun run() {
                        categoryViewModel.cancelSearchEvent.postValue(getLiveType())
                    }
                }
                val et = findViewByIdOrNull(R.id.search_edit) as EditText
                hideKeyboard(et)

                val cancelTextView = findViewByIdOrNull(R.id.cancel) as TextView
                // The 200 ms delay lets the keyboard start hiding before observers react to the
                // cancel.
                cancelTextView.postDelayed(resumeInput, 200)
            }
        })

        (findViewByIdOrNull(R.id.search_iv_cancel) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val et = findViewByIdOrNull(R.id.search_edit) as EditText
                // Clearing the text fires the watcher below, which empties the grid and hides this
                // icon.
                et.text.clear()
            }
        })

        (findViewByIdOrNull(R.id.search_container) as ConstraintLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val et = findViewByIdOrNull(R.id.search_edit) as EditText
                hideKeyboard(et)
            }
        })

        (findViewByIdOrNull(R.id.search_edit) as EditText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val et = findViewByIdOrNull(R.id.search_edit) as EditText
                showKeyboard(et)
            }
        })

        // Attaches the adapter before the watcher is added, so every list update has an adapter to
        // fill.
        initViews()

        (findViewByIdOrNull(R.id.search_edit) as EditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                updateCategoryList()

                val et = findViewByIdOrNull(R.id.search_edit) as EditText

                // The clear icon shows only while the field has text.
                if (!TextUtils.isEmpty(et.text)) {
                    val icClear = findViewByIdOrNull(R.id.search_iv_cancel) as ImageView
                    icClear.visibility = View.VISIBLE
                } else {
                    val icClear = findViewByIdOrNull(R.id.search_iv_cancel) as ImageView
                    icClear.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        (findViewByIdOrNull(R.id.search_edit) as EditText).requestFocus()

        val et = findViewByIdOrNull(R.id.search_edit) as EditText
        showKeyboard(et)
    }

    fun showKeyboard(text: EditText) {
        LiveDialogUtils.showKeyboard(context, text)
    }

    fun hideKeyboard(text: EditText) {
        LiveDialogUtils.hideKeyboard(context, text)
    }

    private fun initViews() {
        val rv = findViewByIdOrNull(R.id.search_recycler_view) as RecyclerView
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        val layoutManager = GridLayoutManager(context, 2)
        rv.layoutManager = layoutManager
        rv.adapter = categoryAdapter.value
        // Every item spans one of the two columns, so the grid is always two items wide.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
    }

    /**
     * Rebuilds the list from scratch on each edit. Example: for input "ab", if no leaf title
     * contains "ab", a second pass searches with a fixed fallback title string. Empty input
     * matches nothing and skips the fallback, so the grid clears.
     */
    private fun updateCategoryList() {
        val temp = ArrayList<Category>()
        val et = findViewByIdOrNull(R.id.search_edit) as EditText
        val input = et.text.toString()
        // If the map or the scene's entry is null, filterCategories adds nothing and the grid is
        // emptied.
        val allCategoryMap = categoryViewModel.categoryMap.value
        val categories = allCategoryMap?.get(getLiveType())
        filterCategories(input, temp, categories)
        if (temp.isEmpty() && input.isNotEmpty()) {
            filterCategories("其他", temp, categories)
        }
        categoryAdapter.value.setItems(temp)
        categoryAdapter.value.notifyDataSetChanged()

    }

    /**
     * Walks the tree depth-first and appends only leaf categories whose title contains the input
     * as a case-sensitive substring. A category that has subcategories is never added itself, only
     * its matching descendants. Empty input or a null or empty list adds nothing. Matches are
     * appended to the caller's list in tree order, and duplicates are kept.
     */
    internal fun filterCategories(
        input: String,
        list: ArrayList<Category>,
        categories: List<Category>?
    ) {
        if (TextUtils.isEmpty(input) || categories == null || categories.isEmpty()) {
            return
        }
        for (c in categories) {
            if (c.subCategories.isNullOrEmpty()) {
                if (c.title != null && c.title!!.contains(input)) {
                    list.add(c)
                }
            } else {
                filterCategories(input, list, c.subCategories)
            }
        }
    }

    companion object
}
