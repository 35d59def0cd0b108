package com.bytedance.android.live.broadcast.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastServiceImpl
import com.bytedance.android.live.broadcast.preview.interceptor.MediaProjectionInterceptor
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi
import com.bytedance.android.live.broadcast.model.CategoryInfo
import com.bytedance.android.live.broadcast.model.InterceptInfo
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewVideoCategoryWidget
import com.bytedance.android.live.broadcast.widget.SelectLiveTypeRadicalWidget
import com.bytedance.android.live.broadcast.preview.chain.ChainLink
import com.bytedance.android.live.broadcast.preview.interceptor.RoomCreateResultInterceptor
import com.bytedance.android.live.broadcast.preview.interceptor.RoomGuardInterceptor
import com.bytedance.android.live.broadcast.preview.interceptor.ThirdPartyAuditInterceptor
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.Interceptor
import com.bytedance.android.livesdkapi.depend.model.interaction.BattleSettingInRoom
import com.bytedance.android.livesdkapi.depend.model.interaction.BeautyState
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.bytedance.android.livesdkapi.douplus.DouPlusService
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.room.RoomService2
import com.bytedance.livesdk.LiveSdkServices
import com.ss.android.ugc.aweme.live.LiveHostService

/**
 * The start-live screen over the camera preview: the anchor types the broadcast's title, picks its
 * category in the category bar (PreviewVideoCategoryWidget and its dialog), and starts. Starting
 * runs the start chain (an existing background room is reused, a third-party stream under review
 * opens its page, the room is created, the result is taken), then the broadcast screen opens with
 * the new room.
 */
class StartLiveFragment : Fragment(), BattleSettingInRoom {
    lateinit var startLiveViewModel: StartLiveViewModel
    lateinit var startLiveEventViewModel: StartLiveEventViewModel
    var liveMode: LiveMode = LiveMode.VIDEO
    var previewWidth = 0
    private var screenHeight = 0
    private lateinit var widgetManager: WidgetManager
    /** The camera preview's callback when the preview shows this screen: the beauty tool reaches the camera through it. */
    private var previewCallback: BeautyState? = null
    private var thirdPartyDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ttlive_fragment_start_live, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        current = this
        val activity = requireActivity() as FragmentActivity
        startLiveViewModel = ViewModelProviders.of(activity).get(StartLiveViewModel::class.java)
        startLiveEventViewModel = ViewModelProviders.of(activity).get(StartLiveEventViewModel::class.java)
        startLiveViewModel.roomType.observe(viewLifecycleOwner, Observer { liveMode = it ?: LiveMode.VIDEO })

        widgetManager = WidgetManager.of(this, view).setDataCenter(DataCenter())
        // the title the anchor types
        widgetManager.load(R.id.start_live_title_container, SelectTitleWidgetProvider.invoke())
        // the close button: the anchor leaves without going live, and the preview's page closes
        widgetManager.load(R.id.start_live_close, CloseWidgetProvider.invoke())
        startLiveEventViewModel.getStatusLiveData().observe(viewLifecycleOwner, Observer { status ->
            if (status == 1) {
                previewCallback?.onClose() ?: requireActivity().finish()
            }
        })
        // how to go live: a tap on a type switches the room type (and with it the category bar and tools)
        widgetManager.load(R.id.start_live_type, SelectLiveTypeRadicalWidget())
        // the tip of the sticker picked
        widgetManager.load(R.id.start_live_sticker_tip, StickerTipWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_category, PreviewVideoCategoryWidget())
        // a screen-record (game) broadcast picks a game category instead
        widgetManager.load(R.id.start_live_game_category, GameCategoryWidgetProvider.invoke())
        startLiveViewModel.roomType.observe(viewLifecycleOwner, Observer { mode ->
            val game = mode == LiveMode.SCREEN_RECORD
            view.findViewById<View>(R.id.start_live_category).visibility = if (game) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.start_live_game_category).visibility = if (game) View.VISIBLE else View.GONE
        })
        // the start button, and the tools, which the tool area orders and shows for the live mode
        widgetManager.load(R.id.start_live_widget, LiveWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_game_orientation, GameOrientationWidgetProvider.invoke())
        // the beauty tool's tap (finish state 2) opens the preview's effect panel; its close sets the state back to 0
        val effectProxy = com.bytedance.android.live.effect.view.EffectLivePreviewActivityProxy(activity)
        widgetManager.load(R.id.start_live_tool_beauty, BeautyWidgetProvider.invoke().also { it.beautyState = previewCallback; it.effectProxy = effectProxy })
        startLiveEventViewModel.getFinishLiveData().observe(viewLifecycleOwner, Observer { if (it == 2) effectProxy.showEffectPanel() })
        widgetManager.load(R.id.start_live_tool_setting, SettingWidgetProvider.invoke())
        // the host's tools: the camera, the topic, the place, hot spots, the shop, sharing, a broadcast from another program
        widgetManager.load(R.id.start_live_tool_reverse_camera, ReverseCameraWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_hashtag, SelectHashTagWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_location, LocationWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_add_poi, AddPoiWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_on_hot, HotWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_commodity, CommodityWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_share, ShareWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_third_party, ThirdPartyEntranceWidgetProvider.invoke())
        // a third-party broadcast: where to get the companion, and the application to push from it
        widgetManager.load(R.id.start_live_companion_download, CompanionDownloadWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_companion_certification, CompanionCertificationWidgetProvider.invoke())
        // the host's sticker panel, the anchors' help page, and a voice broadcast's cover hint
        widgetManager.load(R.id.start_live_tool_sticker, StickerWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_tool_help, BroadcastHelpWidgetProvider.invoke())
        widgetManager.load(R.id.start_live_voice_cover_hint, VoiceCoverHintWidgetProvider.invoke())
        // the room's cover: the automatic one or a picture the anchor uploads
        widgetManager.load(R.id.start_live_cover, CoverPickerWidgetProvider.invoke())
        // the mini app and promotion tools are the signed-in anchor's; promotion needs the host's service
        if (ServiceManager.getService(UserHostService::class.java)?.user()?.currentUser != null) {
            widgetManager.load(R.id.start_live_tool_mini_app, MiniAppWidgetProvider.invoke())
            if (ServiceManager.getService(DouPlusService::class.java) != null) {
                widgetManager.load(R.id.start_live_tool_dou_plus, DouPlusWidgetProvider.invoke())
            }
        }
        val toolArea = ToolAreaWidgetProvider.invoke().also { it.widgetManager = widgetManager }
        widgetManager.load(R.id.start_live_tool_area, toolArea)
        startLiveViewModel.roomType.observe(viewLifecycleOwner, Observer { mode ->
            toolArea.liveMode = mode
            toolArea.applyConfigs(LiveConfigSettingKeys.LIVE_START_TOOL_AREA_CONFIG.value)
        })

        // a screen-record start stops for the screen-capture permission (asked here; granted, the start
        // goes on) or for a game category to be picked
        startLiveEventViewModel.getIntentLiveData().observe(viewLifecycleOwner, Observer { intent ->
            startLiveViewModel.loadingData.value = false
            intent?.let { startActivityForResult(it, REQUEST_SCREEN_CAPTURE) }
        })
        startLiveEventViewModel.getViewerLiveData().observe(viewLifecycleOwner, Observer { startLiveViewModel.loadingData.value = false })

        // the anchor's live data, kept in the view model
        ApiServiceProvider.getInstance().getService(BroadcastRoomApi::class.java).getLiveData()
            .subscribeOn(Schedulers.io())
            .subscribe(DataResponseConsumer(this), ErrorLogConsumer)
        // what the anchor may do in the room (the settings' switches, the forenotice)
        startLiveViewModel.fetchPermission()

        // a stream from a program of the computer: the screen asks how the anchor's application for it stands
        startLiveViewModel.roomType.observe(viewLifecycleOwner, Observer { mode ->
            if (mode == LiveMode.THIRD_PARTY) {
                thirdPartyDisposable?.dispose()
                thirdPartyDisposable = ApiServiceProvider.getInstance().getService(BroadcastRoomApi::class.java).getThirdPartyStreamInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RoomCreateResponseConsumer(this), RoomCreateErrorConsumer)
            } else {
                handleRoomCreated(false, mode ?: LiveMode.VIDEO, null, null)
            }
        })

        // the chain's last step posts the room it created (or the one it reuses)
        startLiveViewModel.roomData.observe(viewLifecycleOwner, Observer<Room> { room -> room?.let { openBroadcast(it) } })
    }

    /** Runs the start chain once; a second tap while it runs does nothing. */
    fun startLive() {
        if (startLiveViewModel.loadingData.value == true) {
            return
        }
        startLiveViewModel.loadingData.value = true
        val handlers = arrayListOf<Interceptor>(
            RoomGuardInterceptor().apply {
                liveViewModel = startLiveViewModel
                eventViewModel = startLiveEventViewModel
            },
            ThirdPartyAuditInterceptor().apply { liveViewModel = startLiveViewModel },
            MediaProjectionInterceptor().apply {
                liveViewModel = startLiveViewModel
                eventViewModel = startLiveEventViewModel
            },
            CreateRoomStep(startLiveViewModel),
            RoomCreateResultInterceptor().apply { viewModel = startLiveViewModel })
        val staleMessage = startLiveViewModel.messageLiveData.value
        startLiveViewModel.messageLiveData.observe(viewLifecycleOwner, object : Observer<Message> {
            override fun onChanged(message: Message?) {
                // 10 ends the chain, with or without a room; the message held from an earlier run is not this run's
                if (message !== staleMessage && message?.what == 10) {
                    startLiveViewModel.loadingData.value = false
                    startLiveViewModel.messageLiveData.removeObserver(this)
                }
            }
        })
        ChainLink(0, handlers, Interceptor.Callback(requireContext())).proceed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCREEN_CAPTURE && resultCode == Activity.RESULT_OK && data != null) {
            BgBroadcastServiceImpl.setProjectionIntent(data)
            startLive()
        }
    }

    /**
     * The room, now the current one, goes live in the host's broadcast page (a screen-record or third-party room in its
     * background broadcast page), which shows the broadcast screen; the camera preview's page closes as it starts.
     */
    private fun openBroadcast(room: Room) {
        startLiveViewModel.roomData.value = null
        ServiceManager.getService(RoomService2::class.java).setCurrentRoom(room)
        startActivity(Intent(requireContext(), LiveSdkServices.getService(LiveHostService::class.java)
            .getActivityClass(if (liveMode == LiveMode.SCREEN_RECORD || room.isThirdParty) 6 else 5)))
    }

    override fun getFragment(): Fragment = this

    override fun setCallback(callback: BeautyState?) {
        previewCallback = callback
    }

    /** The camera is the preview's, which resumes and pauses it itself: this screen has nothing more to. */
    override fun resume() {}

    override fun pause() {}

    /**
     * Shows how the third-party stream's application stands: under review (status above 1, with its
     * page), a notice that opens the page; approved, the text on streaming from the computer, once
     * the obs text is observed (observeObsText). Other live modes show neither.
     */
    fun handleRoomCreated(observeObsText: Boolean, liveMode: LiveMode, categoryProvider: PreviewCategoryProvider?, info: CategoryInfo?) {
        val notice = findCachedViewById(R.id.start_live_intercept_notify) as? TextView ?: return
        val url = info?.url
        if (liveMode != LiveMode.THIRD_PARTY || info == null) {
            notice.visibility = View.GONE
            findCachedViewById(R.id.obs_pure_text)?.visibility = View.GONE
            return
        }
        if (info.auditStatus > 1L && !url.isNullOrEmpty()) {
            notice.visibility = View.VISIBLE
            notice.setOnClickListener(InterceptNotifyClickListener(InterceptInfo(url, info.auditStatus.toInt()), this))
        } else {
            notice.visibility = View.GONE
            if (observeObsText) {
                startLiveViewModel.obsVisibilityLiveData.value = true
            }
        }
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun setScreenHeight(height: Int) {
        screenHeight = height
    }

    override fun onDestroyView() {
        thirdPartyDisposable?.dispose()
        thirdPartyDisposable = null
        if (current === this) {
            current = null
        }
        super.onDestroyView()
    }

    /**
     * The step that creates the room with the title and category chosen: the answer reaches the
     * view model's room handlers, which go on with the chain (finishListener) whether or not the
     * room was created.
     */
    class CreateRoomStep(private val viewModel: StartLiveViewModel) : Interceptor {
        override fun intercept(chain: Interceptor.Chain) {
            viewModel.finishListener = chain as ChainLink
            val categoryId = viewModel.roomExtra.value?.mCategoryId?.toLongOrNull() ?: 0L
            val mode = viewModel.roomType.value ?: LiveMode.VIDEO
            viewModel.roomDisposable = ApiServiceProvider.getInstance().getService(BroadcastRoomApi::class.java)
                .createRoom(viewModel.liveTitle.value ?: "", categoryId, mode.ordinal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartLiveViewModel.AnchorRoomCreatedHandler(viewModel), StartLiveViewModel.AnchorRoomFailedHandler(viewModel))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private var current: StartLiveFragment? = null

        const val REQUEST_SCREEN_CAPTURE = 1001

        @JvmStatic
        fun newInstance(): StartLiveFragment = StartLiveFragment()

        /** The start-live screen showing now, if any. */
        @JvmStatic
        fun getInstance(): StartLiveFragment? = current
    }
}
