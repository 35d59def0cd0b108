/*
 * Tests ToolbarIncomeMoreBehavior on the anchor's fans toolbar. The button's toolbar_game_red_dot
 * turns on or off as "cmd_update_income_dot" commands reach the DataCenter. A click opens the
 * dialog held in the private moreDialog field, whose RecyclerViews list the fixed buttons and,
 * while a game plays, the room's games. GameInviteApi and IInteractService are dynamic proxies
 * that answer by method name, and isPlayingGame reads the mutable playingGame flag. The red dot
 * seen-set, the three tip flags and the lottery config are global; tests set them and tearDown
 * restores them, with Toolbars.reset on both sides.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.live.model.LotteryConfig
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** The anchor's interaction button: its menu (fixed buttons, the room's games) and its red dot. */
@RunWith(RobolectricTestRunner::class)
class ToolbarIncomeMoreBehaviorTest {
    /**
     * Shared by the toolbar and the behaviour. setUp puts "data_is_anchor" true into it before any
     * binding.
     */
    private val dataCenter = DataCenter()
    private lateinit var activity: FragmentActivity
    /**
     * The GameInviteApi proxy reads this each time isPlayingGame is called, so a change affects
     * only later calls.
     */
    private var playingGame = false

    @Before
    fun setUp() {
        Toolbars.reset()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Fresco is initialized only if no earlier test in the process has already done so.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(activity.application, null, null, false)
        }
        // The proxy answers isPlayingGame with the flag and gameInviteStateChange with an
        // Observable that never emits. Every other method returns false.
        ServiceManager.registerService(GameInviteApi::class.java, proxy(GameInviteApi::class.java) { name ->
            when (name) {
                "isPlayingGame" -> playingGame
                "gameInviteStateChange" -> Observable.never<InviteState>()
                else -> false
            }
        })
        // getMultiAnchorLinkNum answers 0 and every other method answers false.
        ServiceManager.registerService(IInteractService::class.java, proxy(IInteractService::class.java) { name ->
            if (name == "getMultiAnchorLinkNum") 0 else false
        })
        // An empty seen-set, so no button counts as already seen. The first test later adds
        // "lottery" to hide its dot.
        LivePluginProperties.TOOLBAR_RED_DOT_LOCAL_SETTING.value = HashSet()
        dataCenter.put("data_is_anchor", true)
    }

    /**
     * Restores the globals the tests change: the lottery config goes back to null and the KTV,
     * vote and game tip flags go back to true.
     */
    @After
    fun tearDown() {
        ServiceManager.registerService(GameInviteApi::class.java, null)
        ServiceManager.registerService(IInteractService::class.java, null)
        LiveConfigSettingKeys.LOTTERY_CONFIG.value = null
        LivePluginProperties.KTV_ANCHOR_TOOLBAR_TIP_SHOW.value = true
        LivePluginProperties.VOTE_TIPS_SHOW.value = true
        LivePluginProperties.DOUYIN_GAME_TIPS_SHOW.value = true
        Toolbars.reset()
    }

    /**
     * Builds a proxy of type whose every call returns answer(method name). Arguments are ignored,
     * so one answer serves all overloads of a name.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    /** The anchor's toolbar shows the interaction button with the behaviour. */
    private fun bind(behavior: ToolbarIncomeMoreBehavior): View {
        // The fans toolbar is cast to ToolbarBehaviorManager to reach setDataCenter and
        // registerButtonView. The listener is set, then the button added, then its view
        // registered.
        val toolbar = ToolbarManager.getFansToolbar() as ToolbarBehaviorManager
        toolbar.setDataCenter(dataCenter)
        val view = LayoutInflater.from(activity).inflate(ToolbarButton.INCOME_MORE.layoutId, FrameLayout(activity), false)
        toolbar.setButtonClickListener(ToolbarButton.INCOME_MORE, behavior)
        toolbar.addButton(ToolbarButton.INCOME_MORE.extended())
        toolbar.registerButtonView(ToolbarButton.INCOME_MORE.extended(), view)
        return view
    }

    /**
     * Reads the private moreDialog by reflection and finds the RecyclerView with the given id. It
     * measures the list and lays it out at 1000 by 1000. A RecyclerView that was never laid out
     * has no child views, so childCount would stay 0.
     */
    private fun menuList(behavior: ToolbarIncomeMoreBehavior, id: Int): RecyclerView {
        val field = ToolbarIncomeMoreBehavior::class.java.getDeclaredField("moreDialog").apply { isAccessible = true }
        val list = (field.get(behavior) as android.app.Dialog).findViewById<RecyclerView>(id)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return list
    }

    @Test
    fun theMenuListsTheLotteryWhoseFirstRedDotShowsOnTheButton() {
        // the other buttons' tips have been seen: only the lottery's first dot is left
        LivePluginProperties.KTV_ANCHOR_TOOLBAR_TIP_SHOW.value = false
        LivePluginProperties.VOTE_TIPS_SHOW.value = false
        LivePluginProperties.DOUYIN_GAME_TIPS_SHOW.value = false
        // Sets both lottery flags to 1 on the LotteryConfig singleton and makes it the current
        // config. tearDown sets the config back to null.
        LiveConfigSettingKeys.LOTTERY_CONFIG.value = LotteryConfig.getInstance().apply { lotteryEnable = 1; showFirstReddot = 1 }
        val behavior = ToolbarIncomeMoreBehavior(activity, false, dataCenter)
        val view = bind(behavior)
        val redDot = view.findViewById<View>(R.id.toolbar_game_red_dot)
        // Binding alone leaves the dot invisible. It changes only once the update command below
        // arrives.
        assertEquals(View.INVISIBLE, redDot.visibility)
        // an interaction asks the button to look at its dot again
        dataCenter.put("cmd_update_income_dot", 0)
        assertEquals(View.VISIBLE, redDot.visibility)

        view.performClick()
        // Idling lets the dialog show before its list is read.
        ShadowLooper.idleMainLooper()
        val buttons = menuList(behavior, R.id.button_list)
        // Collects the item_title text of every bound item in the button list.
        val titles = (0 until buttons.childCount).map {
            buttons.getChildAt(it).findViewById<android.widget.TextView>(R.id.item_title).text.toString()
        }
        assertTrue(titles.contains("lottery"))

        // Marking "lottery" as seen and asking again hides the dot, since the other tips were
        // already turned off.
        LivePluginProperties.TOOLBAR_RED_DOT_LOCAL_SETTING.value = hashSetOf("lottery")
        dataCenter.put("cmd_update_income_dot", 0)
        assertEquals(View.INVISIBLE, redDot.visibility)
    }

    @Test
    fun whileAGamePlaysTheMenuListsTheRoomsGamesAndANewGamesDotGoesOnceItIsStarted() {
        // Set before the behaviour is built and bound, so its first check already sees a game
        // playing.
        playingGame = true
        val game = Gson().fromJson("{\"interact_id\":99,\"name\":\"Quiz\",\"supportive_entrance\":[1],\"game_extra\":{\"new_game\":true}}",
            InteractItem::class.java)
        dataCenter.put("data_broadcast_game_list", listOf(game))
        val behavior = ToolbarIncomeMoreBehavior(activity, false, dataCenter)
        val view = bind(behavior)
        val redDot = view.findViewById<View>(R.id.toolbar_game_red_dot)
        // The dot shows right after binding with no update command. The only difference from the
        // first test's start is the playing game with new_game true.
        assertEquals(View.VISIBLE, redDot.visibility)

        view.performClick()
        ShadowLooper.idleMainLooper()
        // Opening the menu puts "cmd_refetch_broadcast_game_list" into the DataCenter.
        assertTrue(dataCenter.has("cmd_refetch_broadcast_game_list"))
        val games = menuList(behavior, R.id.game_list)
        assertEquals(View.VISIBLE, games.visibility)
        val entry = games.getChildAt(0)
        assertEquals("Quiz", entry.findViewById<android.widget.TextView>(R.id.item_title).text.toString())
        // a new game's entry shows its red dot
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.red_view).visibility)

        // Clicking the game entry closes the dialog and clears the button's dot, both checked
        // after the looper idles.
        entry.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse((ToolbarIncomeMoreBehavior::class.java.getDeclaredField("moreDialog").apply { isAccessible = true }
            .get(behavior) as android.app.Dialog).isShowing)
        assertEquals(View.INVISIBLE, redDot.visibility)
    }
}
