/*
 * Runs the live room's toolbar "more" button: a click opens a LiveToolbarMoreDialog, a red dot on
 * the button follows tip flags and config, and the game icon changes with the room mode and the
 * hide flag. The init block picks the dialog's form from the room's mode; the game modes turn on
 * game-invite handling, which copies the broadcast game list from the DataCenter, filters it into
 * GameIcon items and registers them on the fans toolbar. bindView must run before any other
 * callback, because it sets rootView, redDot and gameIcon and registers the observers and
 * subscriptions that unbindView later releases. Invite state from GameInviteApi reaches the nested
 * consumers, which update this object's public invite views.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInteractUtils
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.broadcast.api.model.InteractType
import com.bytedance.android.live.browser.jsbridge.event.HighLightArrayEvent
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.core.widget.bubble.BubbleView
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.arch.mvvm.LifetimeDisposables
import com.bytedance.android.livesdk.arch.mvvm.ViewModelDisposables
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.helper.LotteryToolbarHelper
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.DrawGuessGameBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.GiftPollViewModule
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarMoreDialog
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LocalRedDotSettings
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarGameItemBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarLiveEffectGameBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.LandscapeVisibilityHide
import com.bytedance.android.livesdk.config.KtvConfig
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.VoteConfig
import com.bytedance.android.livesdk.live.model.LotteryConfig
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.Pair
import kotlin.Unit

class ToolbarIncomeMoreBehavior(var context: Context, flag: Boolean, dataCenter: DataCenter) :
    Observer<KVData>, LifetimeDisposables, ToolbarListener.ToolbarViewListener {
    /**
     * Built once in init, in a form that depends on the room mode. Every form gets the DataCenter
     * passed to the constructor through setDataCenter.
     */
    private val moreDialog: LiveToolbarMoreDialog
    private lateinit var rootView: View
    private lateinit var redDot: View
    private lateinit var gameIcon: ImageView
    /**
     * Read once in init from "data_live_mode", with VIDEO as the default. Later mode changes are
     * not picked up, and AUDIO suppresses game entries both in init and in updateDot2.
     */
    private var liveMode: LiveMode
    /**
     * toolbarItems and interactItems are parallel lists: index i of one pairs with index i of the
     * other. buildToolbarButtons fills them together and zips them into the dialog's
     * interactItemMap. toolbarItems must be declared above the init block, because init passes
     * this list to the dialog.
     */
    private val toolbarItems = mutableListOf<ToolbarItem.GameIcon>()
    private val interactItems = mutableListOf<InteractItem>()
    /**
     * Holds the latest copy of "data_broadcast_game_list". buildToolbarButtons reads it as the raw
     * input.
     */
    private val broadcastGameList = mutableListOf<InteractItem>()
    /**
     * Only init sets this to true, for the game modes. Its initializer runs before init only
     * because it is declared first; if init ran earlier, this initializer would reset it to false.
     */
    private var isGameInviteEnabled = false
    private var inviteDisposable: Disposable? = null
    /**
     * These are public so that InviteStateConsumer and InviteCountConsumer, which only hold a
     * reference to this behavior, can show, animate and count down the invite view.
     */
    var inviteView: View? = null
    var inviteAnimView: HSImageView? = null
    var countDisposable: Disposable? = null
    var inviteCountText: TextView? = null
    var inviteBubble: BubbleView? = null
    private var eventDisposable: Disposable? = null
    /**
     * Starts as the constructor's DataCenter, and bindView replaces it with the one it receives.
     */
    private var dataCenter: DataCenter = dataCenter
    /**
     * Holds the view, lifetime and state disposables handed over through the LifetimeDisposables
     * overrides below.
     */
    private val disposables = ViewModelDisposables()

    /**
     * Notes whether the list was empty before the refresh, and rebuilds buttons and the dot only
     * in that case. For example, going from empty to 3 games rebuilds; a later update from 3 to 4
     * only replaces the stored list, and the next onClick rebuilds the buttons.
     */
    private fun updateBroadcastGameList() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25800).isSupported) {
            return
        }
        val isEmpty = broadcastGameList.isEmpty()
        broadcastGameList.clear()
        val list =
            dataCenter.get("data_broadcast_game_list", null as List<InteractItem>?)
        // A null or empty list leaves broadcastGameList empty.
        if (!(list == null || list.isEmpty())) {
            broadcastGameList.addAll(list)
        }
        if (isEmpty) {
            buildToolbarButtons()
            updateDot2()
        }
    }

    /**
     * Clears and refills the parallel lists from broadcastGameList in two passes. The first pass
     * keeps games that support the current link state; the second drops games whose feature switch
     * is off. Each game that passes becomes a GameIcon, is added to the fans toolbar with a
     * ToolbarGameItemBehavior, and is paired with its InteractItem in the dialog's map.
     */
    private fun buildToolbarButtons(): List<ToolbarItem.GameIcon> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25799)
        if (result.isSupported) return result.result as List<ToolbarItem.GameIcon>
        toolbarItems.clear()
        interactItems.clear()
        // The link state is a bit set with a default of 0. With no bits set, every when-branch
        // below is skipped and the else branch applies.
        val linkState = dataCenter.get("data_link_state", 0)
        val isInMicRoom = BitFlags.hasFlag(linkState, 4)
        val isInfiniteRTC = (ServiceManager.getService(
            IInteractService::class.java
        ) as IInteractService).isClientStreamMix()
        val isMultiGuest = BitFlags.hasFlag(linkState, 64)
        val multiLinkLinkNum = (ServiceManager.getService(
            IInteractService::class.java
        ) as IInteractService).getMultiAnchorLinkNum()
        val isIMMode = BitFlags.hasFlag(linkState, 2)
        val isAnchor = (ServiceManager.getService(
            IInteractService::class.java
        ) as IInteractService).isLinkAudience()
        // PK counts when either bit 32 or bit 8 is set.
        val isPK = BitFlags.hasFlag(linkState, 32) || BitFlags.hasFlag(
            linkState,
            8
        )
        // An item passes at once when supportiveEntrance is null, empty or contains 0. Otherwise
        // the first true state decides, in this order: PK, mic room, multi-guest, IM, none.
        // Example: linkState 36 sets bits 32 and 4, so the PK branch wins and the item needs
        // entrance 3.
        broadcastGameList.filter {
            it.supportiveEntrance == null || it.supportiveEntrance.isEmpty() || it.supportiveEntrance.contains(
                0
            ) || when {
                isPK -> {
                    it.supportiveEntrance.contains(3)
                }
                isInMicRoom -> {
                    GameInteractUtils.isSupportedInLinkMic(
                        it,
                        isInfiniteRTC
                    )
                }
                // Needs gameExtra with supportLiveRole 1 and more than one link. With 2 links and
                // need_local_mix_stream, it needs isInfiniteRTC and entrance 2. With 2 links
                // otherwise, it needs entrance 2. With 3 or more links it needs entrance 3, and
                // with 1 link the item is rejected.
                isMultiGuest -> {
                    it.gameExtra != null && it.gameExtra!!.supportLiveRole == 1 && multiLinkLinkNum > 1 && (if (multiLinkLinkNum == 2 && it.gameExtra?.need_local_mix_stream == true) {
                        isInfiniteRTC && it.supportiveEntrance.contains(2)
                    } else {
                        if (multiLinkLinkNum == 2) {
                            it.supportiveEntrance.contains(2)
                        } else {
                            it.supportiveEntrance.contains(3)
                        }
                    })
                }
                // When isAnchor, taken from isLinkAudience, is true, the item needs gameExtra with
                // supportLiveRole 2 plus entrance 2, and a null gameExtra rejects it. Otherwise it
                // needs entrance 1.
                isIMMode -> {
                    if (isAnchor) {
                        it.gameExtra?.let { gameExtra ->
                            gameExtra.supportLiveRole == 2 && it.supportiveEntrance.contains(
                                2
                            )
                        } ?: false
                    } else {
                        it.supportiveEntrance.contains(1)
                    }
                }
                else -> {
                    it.supportiveEntrance.contains(1)
                }
            }
        }.filter {
            // Gates each known interact type on its settings switch. Unlisted types always pass.
            when (it.interactId) {
                InteractType.KTV.value -> {
                    val config =
                        LiveConfigSettingKeys.LIVE_KTV_CONFIG.value as KtvConfig
                    val ktvEnabled = config.ktvEnabled
                    ktvEnabled > 0
                }
                InteractType.Lottery.value -> {
                    val config = LiveConfigSettingKeys.LOTTERY_CONFIG.value as LotteryConfig
                    config.status == 1
                }
                InteractType.GiftVote.value -> {
                    val config =
                        LiveConfigSettingKeys.LIVE_VOTE_CONFIG.value as VoteConfig
                    config.voteEnabled > 0
                }
                InteractType.DrawSth.value -> {
                    LiveConfigSettingKeys.DRAW_SOMETHING_ENABLE.value as Boolean
                }
                InteractType.Blinked.value -> {
                    LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.value as Boolean
                }
                InteractType.Comment.value -> {
                    // This filter also writes true to "data_room_comment_received" every time a
                    // Comment item is checked. The item is then kept only when audio comment is
                    // disabled.
                    dataCenter.put("data_room_comment_received", true)
                    val config = (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.value as Boolean)
                    !config
                }
                InteractType.LinkMicEmojiItem.value -> {
                    val isEnableTalkRoomEmoji =
                        (ServiceManager.getService(
                            IInteractService::class.java
                        ) as IInteractService)
                            .isEnableTalkRoomEmoji()
                    // The talk-room emoji item is offered only while in PK, and only when the
                    // interact service enables it.
                    isEnableTalkRoomEmoji && isPK
                }
                else -> {
                    true
                }
            }
        }.forEach {
            // new_game falls back to false when the game has no gameExtra.
            val toolbarButtonItem = ToolbarItem.GameIcon(it.iconUrl, it.name, it.gameExtra?.new_game ?: false)
            toolbarButtonItem.iconResId = 2130845312
            toolbarButtonItem.groupType = it.groupType
            toolbarButtonItem.rank = it.rank
            toolbarItems.add(toolbarButtonItem)
            interactItems.add(it)
            ToolbarManager.getFansToolbar().addButtonWithListener(toolbarButtonItem, ToolbarGameItemBehavior(context, it))
        }
        // Runs after the lists are refilled, because updateDot2 reads both interactItems and
        // toolbarItems.
        updateDot2()
        val interactItemMap = HashMap<ToolbarItem.GameIcon, InteractItem>()
        for (i in 0 until toolbarItems.size) {
            interactItemMap[toolbarItems[i]] = interactItems[i]
        }
        moreDialog.interactItemMap = interactItemMap
        return toolbarItems
    }


    /**
     * Sets the red dot in two stages, and the first condition that passes makes it VISIBLE and
     * returns. When the toolbar is not hidden, it checks the dialog's fixed buttons for a pending
     * tip, then the lottery helper, then local red-dot keys. The item stage after that runs even
     * when the hide flag is true.
     */
    fun updateDot2() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25788).isSupported) {
            return
        }
        val isHide = dataCenter.get<Boolean>("cmd_hide_other_toolbar") ?: false
        if (!isHide) {
            // Each fixed-button check needs three things together: the button in the dialog, its
            // tip flag set, and its feature enabled.
            if (moreDialog.containsButton(ToolbarButton.DOUYIN_GAME)
                && (LivePluginProperties.DOUYIN_GAME_TIPS_SHOW.value as Boolean)
                && LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.value as Boolean
                && liveMode != LiveMode.AUDIO
            ) {
                redDot.visibility = View.VISIBLE
                return
            }

            if (moreDialog.containsButton(ToolbarButton.VOTE)
                && (LivePluginProperties.VOTE_TIPS_SHOW.value as Boolean)
                && (LiveConfigSettingKeys.LIVE_VOTE_CONFIG.value as VoteConfig).voteEnabled > 0
            ) {
                redDot.visibility = View.VISIBLE
                return
            }

            if (moreDialog.containsButton(ToolbarButton.KTV)
                && (LivePluginProperties.KTV_ANCHOR_TOOLBAR_TIP_SHOW.value as Boolean)
                && (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value as KtvConfig).ktvEnabled > 0
            ) {
                redDot.visibility = View.VISIBLE
                return
            }
            if (moreDialog.containsButton(ToolbarButton.LOTTERY) && LotteryToolbarHelper.needShowRedDot()) {
                redDot.visibility = View.VISIBLE
                return
            }
            // Collects the redDotKey of every built game icon that asks for a dot, and shows the
            // dot when LocalRedDotSettings.isAllShown returns false for those keys.
            val list = toolbarItems.filter { it.showRedDot }.map { it.redDotKey }
            if (!LocalRedDotSettings.isAllShown(list)) {
                redDot.visibility = View.VISIBLE
                return
            }
        }
        // The nested ifs mean that any one of the four item checks passing reaches VISIBLE below.
        // For example, a GiftVote item with VOTE_TIPS_SHOW true and voteEnabled 1 makes the outer
        // condition false. INVISIBLE is set only when all four fail.
        val filterIM = interactItems.filter { it.interactId == InteractType.GiftVote.value }
        if (filterIM.isEmpty()
            || !(LivePluginProperties.VOTE_TIPS_SHOW.value as Boolean)
            || (LiveConfigSettingKeys.LIVE_VOTE_CONFIG.value as VoteConfig).voteEnabled <= 0
        ) {
            val filterKTV = interactItems.filter { it.interactId == InteractType.KTV.value }
            if (filterKTV.isEmpty()
                || !(LivePluginProperties.KTV_ANCHOR_TOOLBAR_TIP_SHOW.value as Boolean)
                || (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value as KtvConfig).ktvEnabled <= 0
            ) {
                val filterTalkRoomEmoji =
                    interactItems.filter { it.interactId == InteractType.LinkMicEmojiItem.value }
                if (filterTalkRoomEmoji.isEmpty()
                    || !(LivePluginProperties.TALK_ROOM_EMOJI_TIPS_SHOW.value as Boolean)
                    || !(ServiceManager.getService(
                        IInteractService::class.java
                    ) as IInteractService).isEnableTalkRoomEmoji()
                ) {
                    val filterGame = interactItems.filter { it.interactId == InteractType.Blinked.value }
                    if (filterGame.isEmpty()
                        || !(LivePluginProperties.DOUYIN_GAME_TIPS_SHOW.value as Boolean)
                        || !(LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.value as Boolean)
                        || liveMode == LiveMode.AUDIO
                    ) {
                        redDot.visibility = View.INVISIBLE
                        return
                    }
                }
            }
        }
        redDot.visibility = View.VISIBLE
    }



    /**
     * Attaches this behavior to its view. Later steps need the earlier ones: the DataCenter and
     * views are stored first, because the observers and updateDot2 read them. VOTE and DOUYIN_GAME
     * get click listeners only when their switches are on, while DRAW_AND_GUESS always gets one.
     */
    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                25801
            ).isSupported
        ) {
            return
        }
        this.dataCenter = dataCenter
        rootView = view
        if ((LiveConfigSettingKeys.LIVE_VOTE_CONFIG.value as VoteConfig).voteEnabled > 0) {
            ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.VOTE, GiftPollViewModule())
        }
        if (LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.value as Boolean) {
            ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.DOUYIN_GAME, ToolbarLiveEffectGameBehavior(context, false, null))
        }
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.DRAW_AND_GUESS, DrawGuessGameBehavior(null))
        // R.id.view_red_dot
        redDot = view.findViewById(2131177514)
        // R.id.game_icon
        gameIcon = view.findViewById(2131168588)
        // Four game modes select this icon here. The same four are checked when the hide flag is
        // cleared in onChanged.
        if (DataCenterHelper.isGameMode(dataCenter)
            || DataCenterHelper.isGameLinkMode(dataCenter)
            || DataCenterHelper.isGameInviteMode(dataCenter)
            || DataCenterHelper.isGameInviteLinkMode(dataCenter)
        ) {
            gameIcon.setImageResource(2130844848)
        } else {
            gameIcon.setImageResource(2130844673)
        }
        // Both keys call onChanged on this object; the chained observe registers them on the same
        // DataCenter.
        dataCenter.observe("cmd_update_income_dot", this).observe("cmd_hide_other_toolbar", this)
        // The list is loaded before its key is observed, so the initial buttons exist right away
        // and later changes arrive through onChanged.
        if (isGameInviteEnabled) {
            updateBroadcastGameList()
            dataCenter.observe("data_broadcast_game_list", this)
            initInviteView(view)
        }
        (moreDialog.clickSubject as Observable<Unit>)
            .subscribe {
                // Recomputes the dot on each emission of the dialog's clickSubject. The
                // subscription is kept through bindLifetime.
                updateDot2()
            }.bindLifetime()
        // Kept in its own field rather than in disposables, and disposed directly in unbindView.
        eventDisposable = EventBus.getInstance().ofType(HighLightArrayEvent::class.java)
            .subscribe { onEvent(it) }
    }

    /**
     * Extension used by the subscriptions above; it adds them to the view disposables rather than
     * the lifetime ones.
     */
    override fun Disposable.bindLifetime() {
        if (PatchProxy.proxy(arrayOf<Any?>(this), this@ToolbarIncomeMoreBehavior, changeQuickRedirect, false, 25803).isSupported) {
            return
        }
        disposables.addViewDisposable(this)
    }

    /**
     * Reacts only to LandscapeVisibilityHide, recomputing the dot when the toolbar is not hidden;
     * all other commands are ignored.
     */
    override fun onToolbarEvent(command: ToolbarCommand) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(command),
                this,
                changeQuickRedirect,
                false,
                25793
            ).isSupported
        ) {
            return
        }
        if (command is LandscapeVisibilityHide) {
            val isHide = dataCenter.get("cmd_hide_other_toolbar", false) as Boolean
            if (!isHide) {
                updateDot2()
            }
        }
    }

    override fun addLifetimeDisposable(disposable: Disposable) {
        if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 25790).isSupported) {
            return
        }
        disposables.addLifetimeDisposable(disposable)
    }

    /**
     * Releases what bindView and the invite consumer set up: the countdown, the invite
     * subscription, the animation controller, DataCenter observers, lifetime disposables and the
     * event-bus subscription. It removes this observer from the DataCenter passed here, so that
     * must be the one given to bindView.
     */
    override fun unbindView(view: View, center: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, center), this, changeQuickRedirect, false, 25791).isSupported) {
            return
        }
        countDisposable?.dispose()
        inviteDisposable?.dispose()
        inviteAnimView?.setController(null)
        center.removeObserver(this)
        // A separate PatchProxy check, with its own id, guards only clearLifetime, so that step
        // can be redirected while the rest of the teardown still runs.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25794).isSupported) {
            disposables.clearLifetime()
        }
        eventDisposable?.dispose()
    }

    override fun addStateDisposable(disposable: Disposable) {
        if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 25804).isSupported) {
            return
        }
        disposables.addStateDisposable(disposable)
    }

    /**
     * Dispatches on the changed key. A null data or an unknown key does nothing.
     */
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 25802).isSupported) {
            return
        }
        if ("cmd_update_income_dot" == data?.key) {
            updateDot2()
        } else if ("cmd_hide_other_toolbar" == data?.key) {
            // A missing value counts as not hidden.
            val isHide = data?.getData(false) ?: false
            // When hidden, this shows the hidden icon variant and hides the dot without consulting
            // updateDot2. When not hidden, it restores the mode icon exactly as bindView chose it
            // and then recomputes the dot.
            if (isHide) {
                gameIcon.setImageResource(2130844789)
                redDot.setVisibility(View.INVISIBLE)
            } else {
                if (DataCenterHelper.isGameMode(dataCenter)
                    || DataCenterHelper.isGameLinkMode(dataCenter)
                    || DataCenterHelper.isGameInviteMode(dataCenter)
                    || DataCenterHelper.isGameInviteLinkMode(dataCenter)
                ) {
                    gameIcon.setImageResource(2130844848)
                } else {
                    gameIcon.setImageResource(2130844673)
                }
                updateDot2()
            }
        } else if ("cmd_broadcast_game_finish" == data?.key) {
            // Clearing the hide flag through the DataCenter lets the "cmd_hide_other_toolbar"
            // observer handle the restore.
            dataCenter.put("cmd_hide_other_toolbar", false)
        } else if ("data_broadcast_game_list" == data?.key) {
            updateBroadcastGameList()
        }
    }

    /**
     * Finds the invite container, animation and count views, and keeps the container GONE until
     * InviteStateConsumer receives a SendState with status 4. The subscription is stored so
     * unbindView can dispose it.
     */
    private fun initInviteView(parent: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(parent), this, changeQuickRedirect, false,25797).isSupported) {
            return
        }
        inviteView = parent.findViewById(2131168593)

        inviteAnimView = parent.findViewById(2131168591)
        inviteCountText = parent.findViewById(2131168592)
        inviteView?.visibility = View.GONE

        inviteDisposable = (ServiceManager.getService(GameInviteApi::class.java))
            .gameInviteStateChange()
            .subscribe(
                InviteStateConsumer(
                    this,
                    parent
                )
            )
    }

    /**
     * Checks run in order: an invite already in progress opens the invite dialog instead, and a
     * hidden toolbar ignores the click. Otherwise the click is logged and the dialog is opened.
     * The click is "guided" when the timestamp stored in LIVE_PROMPT_GAME is less than 5000 ms
     * old; a null or non-numeric value means not guided.
     */
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 25792).isSupported) {
            return
        }
        if (isGameInviteEnabled
            && (ServiceManager.getService(GameInviteApi::class.java)).isInGameInviting()
        ) {
            (ServiceManager.getService(GameInviteApi::class.java)).showGameInviteDialog(false)
            return
        }
        val isHide = dataCenter.get<Boolean>("cmd_hide_other_toolbar") ?: false
        if (isHide) {
            return
        }
        var isGuided = false
        if (((LivePluginProperties.LIVE_PROMPT_GAME.value as Pair<*, *>).second as String?)?.toLongOrNull() != null) {
            // Example: stored "1000000" and a current time of 1003000 give 3000 ms, which is under
            // 5000, so guide_type is "yes" and showWithGuide is used.
            isGuided = (System.currentTimeMillis() - ((LivePluginProperties.LIVE_PROMPT_GAME.value as Pair<*, *>).second as String).toLong()) < 5000
        }
        // This PatchProxy guard, with its own id, covers only the click log.
        if (!PatchProxy.proxy(arrayOf<Any?>((if (isGuided) 1 else 0).toByte()), this, changeQuickRedirect, false, 25789).isSupported) {
            EventTracker.getInstance().sendLog("livesdk_interacticon_click",
                mapOf("guide_type" to if (isGuided) "yes" else "no"),
                Room::class.java)
        }

        // Opens the dialog only when it is not already showing. In invite modes it first rebuilds
        // the game items and puts a new Any() under "cmd_refetch_broadcast_game_list", so each
        // click stores a value different from the previous one.
        if (!moreDialog.isShowing) {
            if (isGameInviteEnabled) {
                moreDialog.interactItems = buildToolbarButtons()
                dataCenter.put("cmd_refetch_broadcast_game_list", Any())
            }
            if (isGuided) {
                moreDialog.showWithGuide()
            } else {
                moreDialog.show()
            }
        }
        // The timestamp is rewritten on every click that gets past the hidden check, even when the
        // dialog is already open. A second click within 5 seconds of the first is therefore
        // guided.
        LivePluginProperties.LIVE_PROMPT_GAME.value = Pair(true, System.currentTimeMillis().toString())
    }

    /**
     * Clicks rootView and then sets the dialog's pendingNames from the event's highlight array.
     * rootView is lateinit, so an event arriving before bindView throws.
     */
    fun onEvent(event: HighLightArrayEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 25798).isSupported) {
            return
        }
        event?.apply {
            rootView.performClick()
            moreDialog.pendingNames = event.highLightArray
        }
    }

    companion object {
        /**
         * Writes each remaining count from the invite countdown into inviteCountText through a
         * format string. It reaches the behavior through the state consumer that created it.
         */
        class InviteCountConsumer(private val inviteStateConsumer: InviteStateConsumer) : Consumer<Int> {
            override fun accept(leftCount: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(leftCount), this, changeQuickRedirect, false, 25784).isSupported) {
                    return
                }
                inviteStateConsumer.behavior.inviteCountText?.text = inviteStateConsumer.behavior.context.getString(2131570667, leftCount)
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Renders invite state for one behavior. A SendState with status 4 shows the invite UI, a
         * SendState with any other status changes nothing, and any other state tears the UI down.
         */
        class InviteStateConsumer(
            val behavior: ToolbarIncomeMoreBehavior,
            private val inviteViewParam: View
        ) : Consumer<InviteState> {
            override fun accept(state: InviteState) {
                if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 25785)
                        .isSupported
                ) {
                    return
                }

                if (state is SendState) {
                    if (state.inviteInfo.status == 4) {
                        behavior.inviteView?.visibility = View.VISIBLE
                        // The previous countdown is disposed before it is replaced, so only one
                        // subscription writes to the count text.
                        behavior.countDisposable?.dispose()
                        behavior.countDisposable =
                            state.leftTimeObservable.subscribe(InviteCountConsumer(this))
                        behavior.inviteAnimView?.let { animView ->
                            val controller = Fresco.newDraweeControllerBuilder()
                                .setUri("http://cdn.example/obj/live-android/ttlive_game_inviting_toolbar_anim.webp")
                                .setAutoPlayAnimations(true)
                                .build()

                            animView.setController(controller)
                        }
                        // BubbleView.Builder takes an Activity, so with any other Context the
                        // invite shows without a bubble. The bubble is anchored above the parent
                        // view and dismisses itself after 3000 ms.
                        if (behavior.context is Activity) {
                            behavior.inviteBubble =
                                BubbleView.Builder(behavior.context as Activity)
                                    .setShowArrow(true)
                                    .setText(behavior.context.getString(2131570668))
                                    .setAutoDismissDelay(3000L)
                                    .setCancelOnTouchOutside(false)
                                    .setFocusable(false)
                                    .build()
                            behavior.inviteBubble?.apply {
                                prepare()
                                show(inviteViewParam, Gravity.TOP, true)
                            }
                        }
                    }
                } else {
                    // Undoes the SendState setup: it hides the bubble if it is showing, hides the
                    // container, clears the animation and stops the countdown.
                    if (behavior.inviteBubble?.isShowing == true) {
                        behavior.inviteBubble?.hide()
                    }
                    behavior.inviteView?.visibility = View.GONE
                    behavior.inviteAnimView?.setController(null)
                    behavior.countDisposable?.dispose()
                }
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Chooses the dialog form from the room mode, checking game or game-link mode first, then
     * game-invite, then game-invite-link. These three branches turn on invite handling, and only
     * the first passes toolbarItems to the dialog. Any other mode builds a fixed button list.
     */
    init {
        val mTempBtnList = ArrayList<ToolbarButton>()
        mTempBtnList.clear()
        liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)

        val vice = DataCenterHelper.getRoomContext(dataCenter).vice
        moreDialog =
            when {
                DataCenterHelper.isGameMode(dataCenter)
                        || DataCenterHelper.isGameLinkMode(dataCenter) -> {
                    isGameInviteEnabled = true
                    LiveToolbarMoreDialog(
                        context,
                        mTempBtnList,
                        toolbarItems,
                        ResourceUtils.getAppString(2131570033),
                        false,
                        true,
                        liveMode
                    )
                }
                DataCenterHelper.isGameInviteMode(dataCenter) -> {
                    isGameInviteEnabled = true
                    LiveToolbarMoreDialog(
                        context,
                        mTempBtnList,
                        ResourceUtils.getAppString(2131570033),
                        false,
                        true,
                        liveMode
                    )
                }
                DataCenterHelper.isGameInviteLinkMode(dataCenter) -> {
                    isGameInviteEnabled = true
                    LiveToolbarMoreDialog(
                        context,
                        mTempBtnList,
                        ResourceUtils.getAppString(2131570033),
                        false,
                        true,
                        liveMode
                    )
                }
                else -> {
                    // In the fixed list, buttons are added in this order: VOTE, DOUYIN_GAME,
                    // LOTTERY (always), DRAW_AND_GUESS, then KTV.
                    if (((LiveConfigSettingKeys.LIVE_VOTE_CONFIG.value as VoteConfig).voteEnabled > 0)) {
                        mTempBtnList.add(ToolbarButton.VOTE)
                    }
                    if (LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.value as Boolean
                        && liveMode != LiveMode.AUDIO
                        && liveMode != LiveMode.SCREEN_RECORD) {
                        mTempBtnList.add(ToolbarButton.DOUYIN_GAME)
                    }
                    mTempBtnList.add(ToolbarButton.LOTTERY)

                    /**
                     * liveMode不为屏幕录制
                     */
                    if (liveMode != LiveMode.SCREEN_RECORD && vice) {
                        if (LiveConfigSettingKeys.DRAW_SOMETHING_ENABLE.value as Boolean && !mTempBtnList.contains(ToolbarButton.DRAW_AND_GUESS)) {
                            mTempBtnList.add(ToolbarButton.DRAW_AND_GUESS)
                        }
                    }

                    // KTV requires vice and a mode other than screen record. In AUDIO mode it is
                    // decided by LIVE_AUDIO_SCENE_KTV_ENABLED rather than KtvConfig; for example,
                    // a value of 1 adds KTV even when ktvEnabled is 0.
                    if (vice && liveMode != LiveMode.SCREEN_RECORD) {
                        if (liveMode == LiveMode.AUDIO) {
                            val audioLiveKTVEnabled = LiveSettingKeys.LIVE_AUDIO_SCENE_KTV_ENABLED.value as Number
                            if (audioLiveKTVEnabled.toInt() > 0) {
                                mTempBtnList.add(ToolbarButton.KTV)
                            }
                        } else if ((LiveConfigSettingKeys.LIVE_KTV_CONFIG.value as KtvConfig).ktvEnabled > 0) {
                            mTempBtnList.add(ToolbarButton.KTV)
                        }
                    }

                    LiveToolbarMoreDialog(context, mTempBtnList, false)
                }
            }.apply { setDataCenter(dataCenter) }
    }
}
