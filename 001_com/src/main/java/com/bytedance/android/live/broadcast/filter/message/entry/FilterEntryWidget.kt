/*
 * Shows a message-filter entry whose icon, background and count follow
 * MessageFilterManager.count(), and opens MsgFilterDialog when tapped. On load it reads the room
 * from the data center and requests that room's filter config. ConfigResponseConsumer or
 * LoadErrorConsumer then updates the manager's configLiveData, and that update comes back to
 * refreshEntryState through the observer registered here. The data center key
 * data_anchor_filter_config_update triggers the same refresh. Until the entry has been clicked
 * once, each onShow shows a tips popup after 300 ms, and TimerConsumer closes it five seconds
 * later. onHide and onUnload undo what onShow and onLoad set up.
 */
package com.bytedance.android.live.broadcast.filter.message.entry

import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig
import com.bytedance.android.live.network.response.ApiResponse2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.broadcast.filter.message.dialog.MsgFilterDialog
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.ScrollableWidget
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.popup.Popup
import com.bytedance.android.livesdk.popup.PopupBase
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FilterEntryWidget : LiveRecyclableWidget(), Observer<KVData>, ScrollableWidget {
    private var icon: ImageView? = null
    private var countText: TextView? = null
    /**
     * Public so PopupShowRunnable and TimerConsumer can show and dismiss it; onShow builds a new
     * one each time it runs before the first click.
     */
    var popup: PopupBase<*>? = null
    /**
     * Held so onUnload can remove the same observer; it stays null when the context is not a
     * LifecycleOwner.
     */
    private var configObserver: Observer<Boolean>? = null
    override fun getLayoutId(): Int {
        return R.layout.ttlive_layout_filter_entry_widget
    }

    override fun onChanged(data: KVData?) {
        // Only the config update key, and only with non-null data, triggers a refresh; it is the
        // single key this widget observes in onLoad.
        if (!PatchProxy.proxy(arrayOf<Any?>(data), this, patchRedirect, false, 2379).isSupported && "data_anchor_filter_config_update" == data?.key && data?.data != null) {
            refreshEntryState()
        }
    }

    override fun onInit(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, patchRedirect, false, 2376).isSupported) {
            return
        }
        icon = findViewById<ImageView>(R.id.anchor_filter_repel_icon)
        countText = findViewById<TextView>(R.id.anchor_filter_repel_text)
    }

    override fun onLoad(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, patchRedirect, false, 2377).isSupported) {
            return
        }
        // Null when the data center holds no room, in which case no config request is made.
        val room = dataCenter.get("data_room", null as? Room)
        val context = context
        // The config LiveData is observed only when the context is a LifecycleOwner, and the
        // observer is removed in onUnload or with that lifecycle, whichever comes first.
        if (context is LifecycleOwner) {
            val configData = MessageFilterManager.Companion.getInstance().configLiveData
            (context as? LifecycleOwner)?.also { owner ->
                configData.observe(owner, object : Observer<Boolean> {
                    @JvmField
                    var patchRedirect: ChangeQuickRedirect? = null

                    override fun onChanged(b: Boolean?) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(b), this, patchRedirect, false, 2368).isSupported) {
                            refreshEntryState()
                        }
                    }
                }.also { configObserver = it })
            }
        }
        // The request runs on an IO thread and delivers on the main thread, because both consumers
        // call LiveData.setValue, which must run on the main thread. The subscription is tied to
        // this widget through autoDispose.
        if (room != null) {
            (DefaultServiceProvider.getInstance().api.msgFilterApi().requestMsgFilter(room.id).subscribeOn(
                    Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(this.autoDispose()) as AutoDisposeObservable<ApiResponse2<MsgFilterConfig>>).subscribe(ConfigResponseConsumer, LoadErrorConsumer)
        }
        dataCenter.observe("data_anchor_filter_config_update", this)
        // Draws the entry from the manager's current count at once, without waiting for the
        // request or a data center update.
        refreshEntryState()
        contentView?.also { entryView ->
            entryView.setOnClickListener(object : View.OnClickListener {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onClick(view: View?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 2371).isSupported) {
                        // The flag is set before the dialog opens, so later onShow calls no
                        // longer show the tips popup.
                        LivePluginProperties.FILTER_ENTRY_CLICKED.setRaw(true)
                        showDialog()
                    }
                }
            })
        }
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2378).isSupported) {
            return
        }
        dataCenter.removeObserver(this)
        configObserver?.also { MessageFilterManager.Companion.getInstance().configLiveData.removeObserver(it) }
        // Cleared so a repeated unload skips the removal, and the next load stores a fresh
        // observer.
        configObserver = null
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2375).isSupported) {
            return
        }
        setVisibilityVisible(contentView)
        // Show the tips popup until the entry has been clicked once
        if (!(LivePluginProperties.FILTER_ENTRY_CLICKED.getRaw() as Boolean)) {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2374).isSupported) {
                return
            }
            // Inflated with no parent, since the popup supplies the window it is shown in.
            val contentView = LayoutInflater.from(context).inflate(R.layout.ttlive_layout_filter_entry_tips, null)
            popup = Popup.create(context).setContentView(contentView).setOutsideTouchable(true).build()
            // PopupShowRunnable reads the popup field when it runs 300 ms later, so it shows
            // whichever popup is current at that moment.
            this.contentView.postDelayed(PopupShowRunnable(this), 300L)
            // Dismiss the tips popup after five seconds
            val single = Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            // The timer is bound to the activity's lifecycle through AutoDispose, and any error
            // goes to EmptyErrorConsumer.
            val context = getContext()
            (single.`as`(AutoDispose.autoDisposable(context as FragmentActivity)) as AutoDisposeSingle<Long>).subscribe(TimerConsumer(this), EmptyErrorConsumer)
        }
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2383).isSupported) {
            return
        }
        setVisibilityGone(contentView)
        // Closes the tips popup so it does not stay on screen over the hidden entry.
        dismissPopup()
    }

    fun refreshEntryState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2382).isSupported) {
            return
        }
        // Example: a count of 3 gives the enabled icon and background with the text "3"; a count
        // of 0 or less gives the disabled look with the count hidden.
        val blockWorkCount = MessageFilterManager.Companion.getInstance().count()
        if (blockWorkCount > 0) {
            icon?.also { iconView -> iconView.setImageResource(R.drawable.livehf_filter_enabled_icon) }
            countText?.also { countView -> setVisibilityVisible(countView) }
            countText?.also { countView -> countView.setText(blockWorkCount.toString()) }
            contentView.setBackgroundResource(R.drawable.ttlive_message_filter_entry_enabled_bg)
            return
        }
        icon?.also { iconView -> iconView.setImageResource(R.drawable.livehf_filter_disabled_icon) }
        contentView.setBackgroundResource(R.drawable.ttlive_message_filter_entry_disabled_bg)
        countText?.also { countView -> setVisibilityGone(countView) }
    }

    fun dismissPopup() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2380).isSupported) {
            return
        }
        // Dismisses only a popup that is showing; the reference is kept after dismissal.
        popup?.also { popupWindow ->
            if (popupWindow.isShowing) {
                popup?.dismiss()
            }
        }
    }

    private fun showDialog() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 2381).isSupported) {
            return
        }
        val dialog = MsgFilterDialog.newInstance(dataCenter)
        // Without a FragmentActivity there is no fragment manager, so a click only sets the
        // clicked flag.
        if (context is FragmentActivity) {
            dialog.show((context as FragmentActivity).supportFragmentManager, "MsgFilterDialog")
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
