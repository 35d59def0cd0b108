/*
 * Spots a pull-down on its first child and starts a refresh, one at a time. The owner must call
 * finishRefresh before the next pull can start another. The touch itself is always left to the
 * list, so the list still gets every move.
 */
package com.bytedance.android.live.broadcast.draw

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * The KTV song list's container: pulling the list down from its top starts a refresh, which its
 * refresh listener runs and its state listener (the loading footer) shows until finishRefresh.
 */
class KtvSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    interface SwipeStateChangeListener {
        fun onRefreshStart()
        fun onRefreshComplete()
        fun onLoadComplete()
    }

    private var refreshListener: OnRefreshListener? = null
    private var stateListener: SwipeStateChangeListener? = null
    private var enabledRefresh = true
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var isRefreshing = false
        private set

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    fun setSwipeStateChangeListener(listener: SwipeStateChangeListener?) {
        stateListener = listener
    }

    fun setEnableSwipeRefresh(enable: Boolean) {
        enabledRefresh = enable
    }

    /** Starts a refresh, as a pull does. */
    fun startRefresh() {
        // Each move past the slop calls this again, so the guard keeps a pull to one refresh until
        // finishRefresh; while disabled, a pull does nothing.
        if (isRefreshing || !enabledRefresh) {
            return
        }
        isRefreshing = true
        stateListener?.onRefreshStart()
        refreshListener?.onRefresh()
    }

    /**
     * Has no guard, so a call with no refresh running still tells the state listener a refresh
     * completed.
     */
    fun finishRefresh() {
        isRefreshing = false
        stateListener?.onRefreshComplete()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val list = getChildAt(0)
                // Example: with a 16 px slop, a finger 20 px below its down point over a list at
                // its top (canScrollVertically(-1) false) starts a refresh.
                if (ev.y - downY > touchSlop && list != null && !list.canScrollVertically(-1)) {
                    startRefresh()
                }
            }
        }
        // Returns super's result whether or not a refresh started, so the layout never takes the
        // gesture from the list.
        return super.onInterceptTouchEvent(ev)
    }
}
