/*
 * Keeps one floating player view and moves it between the content roots of host activities and
 * fragments while a live room is current. Activity callbacks in floatWindowLifecycle and fragment
 * callbacks in the FragmentFloatHost object decide when to show, hide, pause or remove it. All of
 * them go through the single instance from getInstance. hiddenActivities records activity classes
 * that must not get the view back on resume until another instance of that class is created. Every
 * method first passes its call to PatchProxy and skips its own body, or returns the proxied
 * result, when that result reports it is supported.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bytedance.android.live.broadcast.api.ViewPostRunnable
import com.bytedance.android.live.core.utils.ViewUtils
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.HostContext
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.EventMarker
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdkapi.view.PlayerOverlay
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Only managerLazy calls the private constructor, so floatView, floatViewListener and
 * hiddenActivities are shared state in one instance.
 */
class FloatWindowManager private constructor() : PlayerOverlay {
    companion object {

        private var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Read by detachFragment and onActivityDestroyed to choose between releasing the view
         * quietly and closing it.
         */
        fun isFloatWindowEnabled(): Boolean = floatWindowLifecycle.enabled

        var fragmentListenerFactoryRedirect: ChangeQuickRedirect? = null
        /**
         * Kotlin's default lazy is synchronized, so the host object is built at most once. A
         * PatchProxy result, when supported, replaces the anonymous implementation entirely.
         */
        val fragmentListenerLazy = lazy {
            val fix = PatchProxy.proxy(arrayOf(), this, fragmentListenerFactoryRedirect, false, 28667)
            if (fix.isSupported) {
                fix.result as FragmentFloatHost
            } else object : FragmentFloatHost {
                override fun attachFragment(current: Fragment, root: FrameLayout) {
                    if (PatchProxy.proxy(arrayOf(current, root), this, changeQuickRedirect, false, 28666).isSupported) {
                        return
                    }
                    // The cast throws ClassCastException for a fragment that is not a
                    // PlayerOverlay.Host, so only host fragments may be passed to these callbacks.
                    current as PlayerOverlay.Host
                    if (!current.isEnabled()) return
                    if (getInstance().floatView == null) {
                        // 单例浮窗View不为空时，不用重新添加，如果为空，则新建一个FloatView
                        getInstance().showFloatView(root, current)
                    }

                    getInstance().fragmentVisible = true
                }

                override fun showFragment(current: Fragment, root: FrameLayout) {
                    if (PatchProxy.proxy(arrayOf(current, root), this, changeQuickRedirect, false, 28665).isSupported) {
                        return
                    }

                    // A paired showFragment and hideFragment only pause and resume tracking. The
                    // view stays attached, and nothing happens when no view exists.
                    getInstance().floatView?.resumeTracking()
                }

                override fun hideFragment(current: Fragment, root: FrameLayout) {
                    if (PatchProxy.proxy(arrayOf(current, root), this, changeQuickRedirect, false, 28662).isSupported) {
                        return
                    }

                    getInstance().floatView?.pauseTracking()
                }

                override fun detachFragment(current: Fragment, root: FrameLayout) {
                    if (PatchProxy.proxy(arrayOf(current, root), this, changeQuickRedirect, false, 28663).isSupported) {
                        return
                    }
                    current as PlayerOverlay.Host
                    if (!current.isEnabled()) return
                    val activity = current.activity
                    // There are three outcomes. If the window is enabled and the guide says to
                    // open, or the activity is finishing, the view is removed without a close
                    // request. If the window is disabled, close is requested, then the view is
                    // removed. If it is enabled, the guide says no, and the activity is alive, the
                    // view stays attached.
                    if ((FloatWindowManager.isFloatWindowEnabled() && FloatWindowGuide.shouldOpenFloatWindow(activity)) || activity?.isFinishing == true) {
                        // 打开浮窗操作或者fragment所在的activity销毁，直接释放浮窗View内存
                        getInstance().removeFloatView(root)
                        getInstance().fragmentVisible = false
                    } else if (!FloatWindowManager.isFloatWindowEnabled()) {
                        // 不是打开浮窗的操作，直接调用close逻辑
                        getInstance().floatView?.onCloseRequested()
                        getInstance().removeFloatView(root)
                        getInstance().fragmentVisible = false
                    }
                }

                override fun replaceFragment(current: Fragment, root: FrameLayout) {
                    if (PatchProxy.proxy(arrayOf(current, root), this, changeQuickRedirect, false, 28661).isSupported) {
                        return
                    }
                    current as PlayerOverlay.Host
                    if (!current.isEnabled() || current.activity == null) return
                    // Unlike detachFragment, a replace always requests close and removes the view,
                    // unless the host is disabled or has no activity.
                    getInstance().floatView?.onCloseRequested()
                    getInstance().removeFloatView(root)
                    getInstance().fragmentVisible = false
                }
            }
        }

        /**
         * The getter consults PatchProxy on every access, not only on first use, and then falls
         * back to the cached lazy value.
         */
        val fragmentListener: FragmentFloatHost
            get() {
                val fix = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28675)
                if (fix.isSupported) return fix.result as FragmentFloatHost
                return fragmentListenerLazy.value
            }

        // 监听宿主 Activity 生命周期，控制浮窗的添加与移除
        val floatWindowLifecycle = VideoFloatWindowLifecycle(
            HostContext.getApplication(),
            object : ViewPostRunnable {
                // App start and stop are deliberately ignored; only per-activity events drive the
                // view.
                override fun onAppStart() {}

                override fun onAppStop(context: Context) {}

                override fun onActivityCreated(activity: Activity) {
                    if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 28674).isSupported) {
                        return
                    }
                    // A newly created activity's root normally does not yet hold the view, so this
                    // is usually a no-op. Clearing the class from hiddenActivities lets this
                    // activity class show the view again.
                    getInstance().removeFloatViewFromActivity(activity)
                    if (getInstance().hiddenActivities.contains(activity.javaClass)) {
                        getInstance().hiddenActivities.remove(activity.javaClass)
                    }
                }

                // The checks run in order: a hidden class returns first, then a non-owner room is
                // required, then enabled hosts show the view and every other activity hides it.
                override fun onActivityResumed(activity: Activity) {
                    if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 28672).isSupported) {
                        return
                    }
                    if (getInstance().isActivityHidden(activity.javaClass)) {
                        return
                    }

                    if (!FloatWindowGuide.isNotOwnerRoom()) {
                        return
                    }

                    if (activity is PlayerOverlay.Host && activity.isEnabled()) {
                        val floatWindowManager = getInstance()
                        // This separate PatchProxy check, targeted at the manager, can take over
                        // just the show step while the guards above still run.
                        val fix = PatchProxy.proxy(
                            arrayOf(activity),
                            floatWindowManager,
                            changeQuickRedirect,
                            false,
                            28682,
                        )
                        if (!fix.isSupported) {
                            val rootLayout = floatWindowManager.getRootLayout(activity)
                            floatWindowManager.showFloatView(rootLayout, activity)
                        }
                    } else {
                        getInstance().hideFloatView(activity)
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 28669).isSupported) {
                        return
                    }
                    // Without a current room, pausing changes nothing, so hiddenActivities does
                    // not grow outside a live session.
                    ServiceManager.getService(RoomService2::class.java).currentRoom ?: return
                    // Recording the class before hiding makes onActivityResumed return early for
                    // it later. Only onActivityCreated clears the entry again.
                    if (activity !is PlayerOverlay.Host || !(activity as PlayerOverlay.Host).isEnabled()) {
                        getInstance().hiddenActivities.add(activity.javaClass)
                        getInstance().hideFloatView(activity)
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 28673).isSupported) {
                        return
                    }
                    // This uses the same condition as detachFragment's first branch, but it never
                    // requests close when the window is disabled.
                    if ((isFloatWindowEnabled() && FloatWindowGuide.shouldOpenFloatWindow(activity)) || activity.isFinishing) {
                        // 还在打开浮窗或者直播间所在的activity销毁，直接释放浮窗View内存
                        getInstance().removeFloatViewFromActivity(activity)
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                    if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 28671).isSupported) {
                        return
                    }
                    // Uses .let, not ?.let, so ViewUtils.getActivity receives null when there is
                    // no view or parent. Only the activity that currently holds the view resumes
                    // its tracking.
                    if ((getInstance().floatView?.parent as? View)?.context.let { ViewUtils.getActivity(it) } == activity) {
                        getInstance().floatView?.resumeTracking()
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 28670).isSupported) {
                        return
                    }
                    // Mirrors onActivityStarted, so only the owning activity's stop pauses
                    // tracking.
                    if ((getInstance().floatView?.parent as? View)?.context.let { ViewUtils.getActivity(it) } == activity) {
                        getInstance().floatView?.pauseTracking()
                    }
                }
            }
        )

        var managerFactoryRedirect: ChangeQuickRedirect? = null
        /**
         * The lifecycle listener is registered once, when the first instance is created, and only
         * if isNotOwnerRoom() is true at that moment. Later calls never register it.
         */
        val managerLazy = lazy {
            val fix = PatchProxy.proxy(arrayOf(), this, managerFactoryRedirect, false, 28668)
            if (fix.isSupported) fix.result as FloatWindowManager
            else {
                if (FloatWindowGuide.isNotOwnerRoom()) ServiceManager.getService(IHostApp::class.java)
                    ?.registerLiveLifeCycleListener(floatWindowLifecycle)
                FloatWindowManager()
            }
        }

        fun getInstance(): FloatWindowManager {
            val fix = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28676)
            if (fix.isSupported) return fix.result as FloatWindowManager
            return managerLazy.value
        }
    }

    /**
     * Keyed by Class, not instance, so every instance of a hidden activity class is treated as
     * hidden. Entries are added on pause, drag and hideFloatView.
     */
    internal val hiddenActivities = HashSet<Class<*>>()
    private var fragmentVisible = false

    /**
     * At most one view exists. null means none; ensureFloatView sets it, and removeFloatView and
     * hideFloatView clear it.
     */
    var floatView: FloatWindowView? = null
    var floatViewListener: PlayerOverlay.Marker? = null

    /**
     * Does nothing when a view already exists. Otherwise it builds one from the root's context and
     * pins its video container to the bottom-right, raised by 86dp.
     */
    private fun ensureFloatView(rootLayout: FrameLayout) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootLayout), this, changeQuickRedirect, false, 28691).isSupported) {
            return
        }

        if (floatView == null) {
            val windowView = FloatWindowView(rootLayout.context, 1)
            windowView.apply {
                getVideoContainer().let { container ->
                    val fix = PatchProxy.proxy(arrayOf(), this@FloatWindowManager, changeQuickRedirect, false, 28688)
                    val layoutParams = if (fix.isSupported) {
                        fix.result as RelativeLayout.LayoutParams
                    } else RelativeLayout.LayoutParams(1, 1).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        bottomMargin = DensityUtils.dp2px(HostContext.getApplication(), 86f).toInt()
                    }
                    container.layoutParams = layoutParams
                }
            }

            floatView = windowView
            // Must run after floatView is assigned, because addFloatViewListener installs
            // callbacks on the current floatView only.
            addFloatViewListener(floatViewListener)
        }
    }

    private fun addFloatViewListener(preview: PlayerOverlay.Marker?) {
        if (PatchProxy.proxy(arrayOf<Any?>(preview), this, changeQuickRedirect, false, 28693).isSupported) {
            return
        }
        this.floatViewListener = preview
        // Close, drag, hide and restore all resolve the host app's current activity and its
        // content root. They act on that activity when the view sits in it, and on the view's real
        // parent or stored context otherwise.
        this.floatView?.setFloatViewListener(object : FloatViewListener {
            override fun onFloatViewClose() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28678).isSupported) {
                    return
                }

                // The !! throws NullPointerException if the IHostApp service is unavailable when
                // the callback fires.
                val topActivity = ServiceManager.getService(IHostApp::class.java)!!.currentActivity
                val rootLayout = getRootLayout(topActivity)
                // Here the else branch removes from the actual parent without onCloseRequested;
                // the drag branch below requests close first.
                if (floatView?.parent == rootLayout) {
                    removeFloatViewFromActivity(topActivity)
                } else {
                    floatView?.let {
                        removeFloatView(it.parent as? FrameLayout)
                    }
                }
            }

            override fun onFloatViewDrag() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28677).isSupported) {
                    return
                }

                val topActivity = ServiceManager.getService(IHostApp::class.java)!!.currentActivity
                val rootLayout = getRootLayout(topActivity)
                if (floatView?.parent == rootLayout) {
                    removeFloatViewFromActivity(topActivity)
                } else {
                    floatView?.let {
                        it.onCloseRequested()
                        removeFloatView(it.parent as? FrameLayout)
                    }
                }
                // After a drag, the top activity's class is marked hidden, so resuming it does not
                // re-add the view until it is recreated.
                hiddenActivities.add(topActivity.javaClass)
            }

            override fun onFloatViewHide() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28681).isSupported) {
                    return
                }

                val topActivity = ServiceManager.getService(IHostApp::class.java)!!.currentActivity
                val rootLayout = getRootLayout(topActivity)
                if (floatView?.parent == rootLayout) {
                    // When the view lives elsewhere, the activity stored through setContainContext
                    // is finished instead of the top one.
                    topActivity.finish()
                } else {
                    floatView?.getContainContext()?.finish()
                }
            }

            override fun onFloatViewRestore() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28680).isSupported) {
                    return
                }

                val topActivity = ServiceManager.getService(IHostApp::class.java)!!.currentActivity
                val rootLayout = getRootLayout(topActivity)
                // Restore follows exactly the same finish logic as hide.
                if (floatView?.parent == rootLayout) {
                    topActivity.finish()
                } else {
                    floatView?.getContainContext()?.finish()
                }
            }

            // Show, size change and config change need no handling here.
            override fun onFloatViewShow() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28679).isSupported) {
                    return
                }

            }

            override fun onFloatViewSizeChanged(width: Int, height: Int) {
                return
            }

            override fun onFloatViewConfigChanged(newConfig: Configuration) {
                return
            }
        })
    }

    fun removeFloatViewFromActivity(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 28687).isSupported) {
            return
        }
        // A null activity gives a null root. removeFloatView then still clears a view that has no
        // parent, because null equals null.
        val rootLayout = getRootLayout(activity)
        removeFloatView(rootLayout)
    }

    fun removeFloatView(rootLayout: FrameLayout?) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootLayout), this, changeQuickRedirect, false, 28683).isSupported) {
            return
        }
        // The view is removed only from the root that owns it, so one activity cannot detach a
        // view shown in another. onFloatStart runs before the view is detached and the reference
        // is dropped.
        if (floatView?.parent == rootLayout) {
            floatView?.run {
                onFloatStart()
                rootLayout?.removeView(this)
                floatView = null
            }
        }
    }

    /**
     * Needs both a current room and a root. With both, it creates the view if needed and records
     * the host. It rebinds the room if the view is already in this root; otherwise it moves the
     * view there and then binds.
     */
    fun showFloatView(rootLayout: FrameLayout?, host: PlayerOverlay.Host?) {
        if (PatchProxy.proxy(arrayOf<Any?>(rootLayout, host), this, changeQuickRedirect, false, 28684).isSupported) {
            return
        }
        val room = ServiceManager.getService(RoomService2::class.java).currentRoom
        if (room != null && rootLayout != null) {
            ensureFloatView(rootLayout)
            host?.let { floatView?.setContainContext(it) }
            if (floatView?.parent == rootLayout) {
                floatView?.onFloatRoomBind(room)
                return
            }
            (floatView?.parent as? ViewGroup)?.let { it.removeView(floatView) }
            // The view is detached from its previous parent first, because addView throws
            // IllegalStateException for a child that still has a parent.
            floatView?.let { rootLayout.addView(it) }
            floatView?.onFloatRoomBind(room)
        }
        // Reached when room or root is null, or after a move. The early return above skips this
        // post when the view was already in this root.
        EventBus.getInstance().post(EventMarker())
    }

    fun isActivityHidden(activityClass: Class<*>?): Boolean {
        val fix = PatchProxy.proxy(arrayOf<Any?>(activityClass), this, changeQuickRedirect, false, 28690)
        if (fix.isSupported) return fix.result as Boolean

        // The match is by class, so any instance of a class added by pause, drag or hideFloatView
        // reports hidden.
        return hiddenActivities.contains(activityClass)
    }

    fun hideFloatView(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 28689).isSupported) {
            return
        }

        // When no view exists, hiddenActivities is left unchanged.
        if (floatView == null) {
            return
        }
        val currentActivity = ViewUtils.getActivity((getInstance().floatView?.parent as? View)?.context)
        // Only a view owned by a different activity is hidden. That owner's class is marked hidden
        // and the view is dropped, so a later show builds a new one. Calling this from the owner
        // does nothing.
        if (currentActivity != activity) {
            getInstance().hiddenActivities.add(currentActivity.javaClass)
            floatView?.run {
                onFloatStart()
                (floatView?.parent as? ViewGroup)?.also { it.removeView(floatView) }
                floatView = null
            }
        }
    }

    fun getRootLayout(activity: Activity?): FrameLayout? {
        val fix = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 28692)
        if (fix.isSupported) return fix.result as FrameLayout?
        return activity?.window?.decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
    }
}
