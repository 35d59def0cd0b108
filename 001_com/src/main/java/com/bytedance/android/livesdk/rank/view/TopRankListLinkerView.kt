/*
 * Fills the current user's row of a top rank list and wires up its gift button. sendGift first
 * checks login through ensureLoggedIn. For a logged-out viewer, that method swaps the gift layout
 * for a login layout, and a successful login calls sendGift again with the same arguments. Once
 * logged in, sendGift builds a DailyRankItem from the rank entry and hands it to the inherited
 * updateCurrentUser, with a click listener that checks the room's gift permission, logs a click
 * event and opens the gift dialog. The logged send_gift_scene comes from a link state read from
 * the DataCenter given to setDataCenter, so that should be set before the button is clicked.
 */
package com.bytedance.android.livesdk.rank.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.report.model.EventParams
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.model.RankListData
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class TopRankListLinkerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TopRankListAnchorView(context, attrs, defStyleAttr) {

  /**
   * Read only when the gift button is clicked; while it is null, the link state used for
   * send_gift_scene is 0.
   */
  var mDataCenter: DataCenter? = null

  /**
   * Returns true at once for a logged-in user. Otherwise it returns false after setting up the
   * login layout, so the caller stops and the gift flow resumes only from the login callback.
   */
  private fun ensureLoggedIn(
    user: RankListData.RankUserEntry?, packageId: String?,
    room: Room?, currentUser: User?, sendGiftCallback: Runnable
  ): Boolean {
    // Each method first offers the call to PatchProxy.proxy and returns that result instead when
    // isSupported is set.
    val result = PatchProxy.proxy(arrayOf<Any?>(user, packageId, room, currentUser, sendGiftCallback), this, quickRedirect, false, 37493)
    if (result.isSupported) return result.result as Boolean
    val userService = ServiceManager.getService(UserHostService::class.java)
    if (userService.user().isLogin()) {
      return true
    }

    // Hides the gift controls so only the login prompt remains visible.
    sendGiftLayout?.visibility = View.GONE
    loginLayout?.apply {
      this.visibility = View.VISIBLE
      this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          if (PatchProxy.proxy(arrayOf<Any>(v), this, quickRedirect, false, 37488).isSupported) return
          val context = this@TopRankListLinkerView.context
          val userService = ServiceManager.getService(UserHostService::class.java)
          // Parameters describing where the login was started, passed to login() below.
          val clickEventParams = LoginDialogBuilder.newBuilder()
            .setMessage(context.getString(R.string.login_dialog_message))
            .setFromType(0)
            .setEnterFrom("live_detail")
            .setEnterMethod("audience_list")
            .setActionType("live")
            .build()
          // The result is observed on the main thread because the success path touches views
          // through sendGift.
          userService.user().login(context, clickEventParams)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CurrentUser> {
              override fun accept(loggedInUser: CurrentUser) {
                if (PatchProxy.proxy(arrayOf<Any>(loggedInUser), this, quickRedirect, false, 37487).isSupported) return
                val userService = ServiceManager.getService(UserHostService::class.java)
                // Login is checked again before retrying. The rank entry's user is replaced by the
                // freshly logged-in user, so the rebuilt row uses that account.
                if (userService.user().isLogin()) {
                  user?.apply { this.user = User.from(loggedInUser) }
                  sendGift(user, packageId, room, currentUser, sendGiftCallback)
                }
              }
            }, object : Consumer<Throwable> {
              // A login error does nothing, so the login layout stays in place.
              override fun accept(it: Throwable) {}
            })
        }
      })
    }
    return false
  }

  /**
   * Stops after the login check when the viewer is logged out, and does nothing further for a null
   * entry.
   */
  fun sendGift(user: RankListData.RankUserEntry?, packageId: String?, room: Room?, currentUser: User?, sendGiftCallback: Runnable) {
    if (PatchProxy.proxy(arrayOf<Any?>(user, packageId, room, currentUser, sendGiftCallback), this, quickRedirect, false, 37494).isSupported) return
    if (!ensureLoggedIn(user, packageId, room, currentUser, sendGiftCallback)) return
    if (user != null) {
      val dailyRankItem = DailyRankItem()
      dailyRankItem.user = user.user
      dailyRankItem.score = user.score
      // The badge is the formatted score with packageId appended; nothing is appended when
      // packageId is null.
      dailyRankItem.badge = CountFormatter.formatChineseUnitsSimple(user.score) + (packageId ?: "")
      dailyRankItem.rank = user.rank
      dailyRankItem.gapDescription = user.gapDescription
      updateCurrentUser(dailyRankItem, object : View.OnClickListener {
        override fun onClick(v: View) {
          if (PatchProxy.proxy(arrayOf<Any>(v), this, quickRedirect, false, 37489).isSupported) return
          // When the room's auth status turns gifts off, a toast shows the room's gift off-reason,
          // or the default disabled tip when that reason is empty, and the click ends there. A
          // missing room or status lets the click through.
          if (room != null && room.roomAuthStatus != null) {
            if (!room.roomAuthStatus.enableGift) {
              val title = room.roomAuthStatus?.offReason?.gift
              if (!TextUtils.isEmpty(title)) {
                ToastUtils.showToast(title)
                return
              }
              ToastUtils.showToast(R.string.gift_disabled_tip)
              return
            }
          }
          val params = HashMap<String, String>()
          // to_user_type becomes anchor only when the current user's id equals the room owner's
          // id. All three room keys are left out when room is null.
          var toUserType = "guest"
          if (room != null) {
            //主播id
            params["anchor_id"] = room.ownerUserId.toString()
            params["room_id"] = room.id.toString()
            val anchorId = room.ownerUserId
            if (currentUser != null && anchorId == currentUser.id) {
              toUserType = "anchor"
            }
            params["to_user_type"] = toUserType
          }
          //送礼场景
          var linkerState: Int = 0
          // Link state comes from the DataCenter key data_link_state and defaults to 0 when the
          // center is unset or holds no value.
          mDataCenter?.let {
            linkerState = it.get<Int>("data_link_state", 0) ?: 0
          }
          val sendGiftScene = ServiceManager.getService(IInteractService::class.java).changeMode2String(linkerState)
          params["send_gift_scene"] = sendGiftScene
          //送礼对象id
          var currentId = ""
          currentUser?.apply {
            currentId = currentUser.id.toString()
          }
          params["to_user_id"] = currentId

          EventTracker.getInstance().sendLog("contribution_ranklist_support_click", params,
              EventParams::class.java, ReportBuilder::class.java, Room::class.java)
          ServiceManager.getService(IGiftCoreService::class.java).openGiftDialog("gift", false, currentUser)
          // The callback runs only after the gift dialog has been opened.
          sendGiftCallback.run()
        }
      }, currentUser?.id == room?.ownerUserId, 0)
      // Gifts count as enabled unless a present auth status says otherwise.
      val enableGift = room?.roomAuthStatus?.enableGift ?: true
      updateGiftButtonState(enableGift)
    }
  }

  /**
   * Supplies the DataCenter read on each gift click; clicks handled before this call use link
   * state 0.
   */
  fun setDataCenter(dataCenter: DataCenter) {
    if (PatchProxy.proxy(arrayOf<Any>(dataCenter), this, quickRedirect, false, 37490).isSupported) return
    mDataCenter = dataCenter
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
