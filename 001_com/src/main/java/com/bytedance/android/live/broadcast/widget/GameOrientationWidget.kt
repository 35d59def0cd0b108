/*
 * Shows a two-state mode switch, with values 0 and 1, and keeps the chosen mode in three places
 * that must agree: a tag on the container view, the view model's previewMode, and a saved
 * preference. onCreate restores the saved mode, defaulting to 1, and then observes the broadcast
 * category, whose orientation setting can allow or forbid switching and impose a default mode. A
 * click either flips the mode, saves it, refreshes the icon and label, shows a toast and logs an
 * event, or, when switching is not allowed, only shows a toast. Each method and listener first
 * offers the call to a hot-patch proxy and skips its own body when a patch handles it.
 */
package com.bytedance.android.live.broadcast.widget

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bytedance.android.live.broadcast.channel.BeautyConfig
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.preview.tools.ToolAreaItem
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.utils.SharedPrefsHolder
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.HashMap

@ToolAreaItem(name = "GAME_ORIENTATION", priority = 400, type = 19)
class GameOrientationWidget : LiveWidget() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is created once, on first use, from the hosting activity's ViewModel store, so the
     * widget shares the activity-scoped instance with other components. The context must be a
     * FragmentActivity, or the cast throws.
     */
    private val viewModelLazy: Lazy<StartLiveViewModel> =
        lazy {
            val data: Array<Any?> = arrayOfNulls<Any?>(0)
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4414)
            if (result.isSupported) {
                result.result as StartLiveViewModel
            } else {
                ViewModelProviders.of(context as FragmentActivity).get(
                    StartLiveViewModel::class.java
                )
            }
        }
    /**
     * Every read goes through the patch proxy first and falls back to the lazily created instance.
     */
    val viewModel: StartLiveViewModel
        get() {
            val data: Array<Any?> = arrayOfNulls<Any?>(0)
            val changeQuickRedirect2 = changeQuickRedirect
            val result = PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4417)
            return (if (result.isSupported) result.result else this.viewModelLazy.value) as StartLiveViewModel
        }
    /**
     * The click handler reads this flag: true lets a click flip the mode, and false makes a click
     * only show a toast. Only onCategoryInitialized changes it, so it stays true until a category
     * with orientation 1 or 2 arrives.
     */
    var orientationLocked: Boolean = true

    /**
     * This updates the icon and label for mode 0 or 1. Any other value leaves both views
     * unchanged.
     */
    fun setOrientationView(i: Int) {
        val data: Array<Any?> = arrayOf<Any?>(Integer.valueOf(i))
        val changeQuickRedirect2 = changeQuickRedirect
        if (PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4415).isSupported) {
            return
        }
        when (i) {
            0 -> {
                this.contentView.findViewById<ImageView>(2131166207).setBackgroundResource(2130843651)
                this.contentView.findViewById<TextView>(2131172222).text =
                    context.getString(2131571701)
            }
            1 -> {
                this.contentView.findViewById<ImageView>(2131166207)
                    .setBackgroundResource(2130843650)
                this.contentView.findViewById<TextView>(2131172222).text =
                    context.getString(2131571700)
            }
        }
    }

    override fun getLayoutId(): Int {
        val data: Array<Any?> = arrayOfNulls<Any?>(0)
        val changeQuickRedirect2 = changeQuickRedirect
        val result = PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4416)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // The layout is one of two, depending on whether the beauty config is enabled.
            if (BeautyConfig.isEnabled()) {
                2131692846
            } else {
                2131692845
            }
        }
    }

    override fun onCreate() {
        val data: Array<Any?> = arrayOfNulls<Any?>(0)
        val changeQuickRedirect2 = changeQuickRedirect
        if (PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4419).isSupported) {
            return
        }
        super.onCreate()
        // This restores the last saved mode, or 1 when nothing was saved. It writes the mode to
        // the tag, the view model and the views so that all three start out in agreement.
        val orientation: Int =
            SharedPrefsHolder.getPrefs().getInt("xigua_game_live_broadcast_orientation", 1)
        this.containerView.setTag(2131172333, Integer.valueOf(orientation))
        this.viewModel.previewMode.setValue(Integer.valueOf(orientation))
        setOrientationView(orientation)
        // Updates are tied to this widget's lifecycle. A category that arrives later can replace
        // the restored mode through onCategoryInitialized.
        this.viewModel.broadcastConfig.observe(this, object : Observer<Category?> {
            // This shadows the companion field, so the proxy call in this listener receives this
            // null value.
            private val changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(category: Category?) {
                val data: Array<Any?> = arrayOf<Any?>(category)
                val changeQuickRedirect2 = changeQuickRedirect
                if (PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4412).isSupported) {
                    return
                }
                this@GameOrientationWidget.onCategoryInitialized(category)
            }
        })
        this.containerView.setOnClickListener(object : View.OnClickListener {
            private val changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                val data: Array<Any?> = arrayOf<Any?>(view)
                val changeQuickRedirect2 = changeQuickRedirect
                if (PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4413).isSupported) {
                    return
                }
                // When switching is not allowed, the toast is picked from the current previewMode.
                // That value must be non-null, or the cast to Int throws.
                if (!this@GameOrientationWidget.orientationLocked) {
                    this@GameOrientationWidget.onUnableClick(this@GameOrientationWidget.viewModel.previewMode.value as Int)
                    return
                }
                // This flips the tagged mode: 0 becomes 1, 1 becomes 0, and any other value
                // becomes 1.
                val realOrientation: Int = if ((this@GameOrientationWidget.containerView.getTag(2131172333) as Int) == 0) {
                    1
                } else {
                    if ((this@GameOrientationWidget.containerView.getTag(2131172333) as Int) == 1) 0 else 1
                }
                // The view model and the tag change before the preference is written. apply()
                // saves the preference asynchronously, and the next onCreate reads it back.
                this@GameOrientationWidget.viewModel.previewMode.setValue(Integer.valueOf(realOrientation))
                this@GameOrientationWidget.containerView.setTag(2131172333, Integer.valueOf(realOrientation))
                // The preferences editor can itself be replaced by a hot patch
                val editorData: Array<Any?> = arrayOfNulls<Any?>(0)
                val editorResult = PatchProxy.proxy(editorData, null, SharedPrefsHolder.redirect, true, 38824)
                val editor: SharedPreferences.Editor = if (editorResult.isSupported) {
                    editorResult.result as SharedPreferences.Editor
                } else {
                    SharedPrefsHolder.getPrefs().edit()
                }
                editor.putInt("xigua_game_live_broadcast_orientation", realOrientation).apply()
                this@GameOrientationWidget.setOrientationView(realOrientation)
                this@GameOrientationWidget.onOrientationChanged(realOrientation)
            }
        })
    }

    /**
     * This maps the category's orientation to the switching flag and a default mode: 0 gives true
     * and mode 1, 1 gives false and mode 1, and 2 gives false and mode 0. Any other value leaves
     * the flag untouched and uses mode 1. A null category, or a call handled by a patch, changes
     * nothing. The default overrides the current mode in the views, the view model and the tag,
     * but the saved preference is not rewritten here.
     */
    fun onCategoryInitialized(category: Category?) {
        val data: Array<Any?> = arrayOf<Any?>(category)
        val changeQuickRedirect2 = changeQuickRedirect
        if (!PatchProxy.proxy(
                data,
                this,
                changeQuickRedirect2,
                false,
                4421
            ).isSupported && category != null
        ) {
            var defaultOrientation = 1
            when (category.orientation) {
                0 -> {
                    this.orientationLocked = true
                    defaultOrientation = 1
                }
                1 -> {
                    this.orientationLocked = false
                    defaultOrientation = 1
                }
                2 -> {
                    this.orientationLocked = false
                    defaultOrientation = 0
                }
                else -> {
                    defaultOrientation = 1
                }
            }
            setOrientationView(defaultOrientation)
            this.viewModel.previewMode.setValue(Integer.valueOf(defaultOrientation))
            this.containerView.setTag(2131172333, Integer.valueOf(defaultOrientation))
        }
    }

    /**
     * This shows a different toast for mode 0 and for mode 1. Any other value shows nothing.
     */
    private fun onUnableClick(i: Int) {
        val data: Array<Any?> = arrayOf<Any?>(Integer.valueOf(i))
        val changeQuickRedirect2 = changeQuickRedirect
        if (!PatchProxy.proxy(
                data,
                this,
                changeQuickRedirect2,
                false,
                4420
            ).isSupported
        ) {
            if (i == 0) {
                ToastUtils.showToast(2131572403)
            } else if (i == 1) {
                ToastUtils.showToast(2131572400)
            }
        }
    }

    /**
     * This shows a toast for the new mode, only for 0 or 1.
     */
    private fun onOrientationChanged(i: Int) {
        val data: Array<Any?> = arrayOf<Any?>(Integer.valueOf(i))
        val changeQuickRedirect2 = changeQuickRedirect
        if (PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4418).isSupported) {
            return
        }
        if (i != 0) {
            if (i == 1) {
                ToastUtils.showToast(2131572399)
            }
        } else {
            ToastUtils.showToast(2131572402)
        }
        // The event is logged for any mode value. anchor_id is the current user's id when logged
        // in and "0" otherwise.
        val map: MutableMap<String, String> = HashMap()
        map["anchor_id"] =
            if (ServiceManager.getService(UserHostService::class.java).user().isLogin()) ServiceManager.getService(
                UserHostService::class.java
            ).user().getCurrentUserId().toString() else "0"
        EventTracker.getInstance().sendLog("livesdk_live_take_transverse_screen", map)
    }
}
