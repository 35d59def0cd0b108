/*
 * Shows a bottom or full-screen dialog that lists music items, fetched page by page from the music
 * API, and switches audio output between speaker and wired headset while the dialog is open.
 * onViewCreated builds the list, attaches a scroll listener that requests the next page when the
 * end is reached, and loads the first page. loadedCount, hasMore and isLoading are shared by the
 * scroll listener and the load callbacks so that requests do not overlap. When the game-start key
 * changes, the dialog dismisses itself without posting the finish key that a plain dismissal
 * sends. Each method first calls PatchProxy when changeQuickRedirect is set, and returns early if
 * the proxy reports the call as supported.
 */
package com.bytedance.android.live.broadcast.choosemusic

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.model.ChooseMusicItem
import com.bytedance.android.live.broadcast.model.MusicListPage
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.engine.AudioDeviceModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ChooseMusicDialogFragment : LiveDialogFragment(), Observer<KVData> {

    /**
     * The adapter holds this same list, so server items appended here show up in it. Once hasMore
     * is false, a footer item of type 0 is added at the end.
     */
    internal var musicList: MutableList<ChooseMusicItem> = ArrayList()

    private var roomId: Long = 0

    private var effectId: Long = 0

    /**
     * Counts only the server items received and is the start offset of the next page. The footer
     * is not counted, so after pages of 20 and 5 this is 25 while musicList holds 26 entries.
     */
    internal var loadedCount: Long = 0

    private var gameStarted = false

    /**
     * Starts true so that the first scroll to the end may load, and is then set from each page's
     * hasMore.
     */
    internal var hasMore = true

    /**
     * True while a request is in flight, so the scroll listener cannot start a second page before
     * the first returns. Both the success path and the error path reset it.
     */
    internal var isLoading = false

    internal lateinit var musicAdapter: ChooseMusicAdapter

    internal lateinit var layoutManager: LinearLayoutManager

    private val disposables = CompositeDisposable()

    private lateinit var recyclerView: RecyclerView

    /**
     * Acts only on ACTION_HEADSET_PLUG intents that carry a state extra. State 0 routes audio to
     * the speaker, state 1 turns the speaker off and shows a toast, and any other value does
     * nothing.
     */
    private val receiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(context, intent), this, changeQuickRedirect, false, 1378).isSupported) {
                return
            }
            val action = intent?.action
            if (android.media.AudioManager.ACTION_HEADSET_PLUG == action) {
                if (intent != null && intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        //外放模式
                        AudioDeviceModule.setSpeakerphoneOn(true)
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        //耳机模式
                        AudioDeviceModule.setSpeakerphoneOn(false)
                        ToastUtils.showToast(R.string.live_music_plugged)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 1381).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            // If arguments are null, this block is skipped and roomId and effectId stay 0, which
            // is then sent as-is to getMusicList.
            isVertical = arg.getBoolean("key_is_vertical")
            roomId = arg.getLong("key_room_id")
            effectId = arg.getLong("key_effect_id")
        }
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, if (isVertical) R.style.Sticker_Bottom_Dialog else R.style.Live_Dialog_FullScreen_NoAnimation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 1385)
            if (proxy.isSupported) {
                return proxy.result as View
            }
            inflater.inflate(R.layout.ttlive_dialog_choose_music, container, false)
        } else inflater.inflate(R.layout.ttlive_dialog_choose_music, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 1384).isSupported) {
            return
        }
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        layoutManager = LinearLayoutManager(context)
        musicAdapter = ChooseMusicAdapter(musicList, dataCenter)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = musicAdapter
        // loadedCount is still 0 here, so the first request starts at offset 0.
        initLoadMore()
        loadMusicList(loadedCount)
        val context = context
        if (context != null) {
            // The matching unregister is in onDetach.
            BroadcastUtils.registerReceiver(context, receiver, IntentFilter().apply {
                addAction(android.media.AudioManager.ACTION_HEADSET_PLUG)
            })
        }
        // Sets the starting route from AudioManager: the speaker is on whenever no wired headset
        // is reported.
        AudioDeviceModule.setSpeakerphoneOn(!isWiredHeadsetOn())
    }

    private fun isWiredHeadsetOn(): Boolean {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 1388)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
        }
        // Returns false when there is no context or the service is not an AudioManager, which
        // makes onViewCreated turn the speaker on.
        val audioManager = context?.let { BroadcastUtils.getSystemService(it, "audio") } as? AudioManager
        return audioManager?.isWiredHeadsetOn ?: false
    }

    private fun initLoadMore() {
        if (changeQuickRedirect != null && PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 1386).isSupported) {
            return
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 1377).isSupported) {
                    return
                }
                super.onScrollStateChanged(recyclerView, newState)
                // Checks only when scrolling comes to rest. For example, with 20 items the check
                // passes once item 19 is fully visible, and it then requests offset loadedCount =
                // 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !isLoading) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= musicAdapter.itemCount - 1) {
                        loadMusicList(loadedCount)
                    }
                }
            }
        })
    }

    private fun loadMusicList(startCnt: Long) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any>(startCnt), this, changeQuickRedirect, false, 1379).isSupported) {
            return
        }
        // Set before subscribing so that scroll events arriving during the request are ignored.
        isLoading = true
        // Asks for 20 items starting at startCnt on the io scheduler. The result is delivered on
        // the main thread, where musicList and the adapter are changed.
        val disposable = DefaultServiceProvider.getInstance().api.getMusicApi()
            .getMusicList(effectId, roomId, startCnt, 20, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 1376).isSupported) {
                    return@Consumer
                }
                isLoading = false
                val data: MusicListPage = response.data
                hasMore = data.hasMore
                // Advances by the number of items actually returned, not by the page size of 20.
                loadedCount += data.items.size
                musicList.addAll(data.items)
                if (!hasMore) {
                    // footer item marking the end of the list
                    musicList.add(ChooseMusicItem().apply { type = 0 })
                }
                musicAdapter.notifyDataSetChanged()
            }, Consumer {
                // On error only the loading flag is cleared. hasMore and loadedCount stay as they
                // were, so the next idle scroll at the end retries the same offset.
                isLoading = false
            })
        // Kept so that onDestroyView can drop pending requests before their callbacks touch the
        // list and adapter.
        disposables.add(disposable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 1391).isSupported) {
            return
        }
        // Window features must be requested before the content view is set, and DialogFragment
        // sets it in super.onActivityCreated, so these calls come first.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                // The height is 1.2 times the screen height, for example 2400 px on a 2000 px
                // screen. The dimAmount of 0 below leaves the content behind the dialog undimmed.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtils.getScreenHeight(window.context) * 1.2f).toInt())
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val params = window.attributes
                params.dimAmount = 0.0f
                window.attributes = params
            }
        }
        // Registered here and removed in onDestroyView; onChanged handles this key.
        dataCenter?.observe("cmd_broadcast_music_game_start", this)
    }

    override fun onDestroyView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 1394).isSupported) {
            return
        }
        super.onDestroyView()
        // clear() disposes pending requests but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear()
        dataCenter?.removeObserver(this)
    }

    override fun onDetach() {
        if (changeQuickRedirect != null && PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 1393).isSupported) {
            return
        }
        context?.unregisterReceiver(receiver)
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 1392).isSupported) {
            return
        }
        // Any dismissal not triggered by the game-start key posts the finish key with value 0 to
        // DataCenter.
        if (!gameStarted) {
            dataCenter?.put("cmd_broadcast_game_finish", 0)
        }
        super.onDismiss(dialog)
    }

    override fun onChanged(kvData: KVData?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 1390).isSupported) {
            return
        }
        // A null kvData returns at once, and keys other than the game-start key are ignored.
        when (kvData?.key ?: return) {
            "cmd_broadcast_music_game_start" -> {
                // Set before dismissing so that the onDismiss that follows skips posting the
                // finish key.
                gameStarted = true
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * Lives in the companion object, so one value applies to every instance and to the
         * receiver, listener and consumers that read it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
