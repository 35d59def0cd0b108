/*
 * Shows the room's total viewer count as a formatted number followed by a text suffix, styled
 * differently in landscape and portrait. onInit finds the text view and creates the presenter.
 * onLoad settles the suffix, binds the presenter so live USER_SEQ totals arrive through
 * updateTotalUser, seeds the count from the room stats, then applies colour, background and
 * padding. updateTotalUser never lets the shown count go down and writes each accepted value back
 * into the room's stats. onUnload resets that floor so a reused widget starts fresh.
 */
package com.bytedance.android.live.media.impl.widget.count

import com.bytedance.android.livesdk.R
import android.text.TextUtils
import android.widget.TextView
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.utils.style.UiStyleConfig
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

class MediaCountWidget : LiveRecyclableWidget(), IMediaCountView {
  private var countView: TextView? = null
  private var suffix = ""
  private var presenter: BasePresenter<IMediaCountView>? = null
  /**
   * Largest count shown so far. Because it starts at -1, any non-negative first value is accepted.
   */
  private var totalUser = -1L
  override fun getLayoutId(): Int {
    return R.layout.d0y
  }
  override fun onInit(vararg objects: Any?) {
    countView = findViewById(R.id.gc4)
    presenter = MediaCountPresenter()
  }

  override fun onLoad(vararg objects: Any?) {
    val room: Room? = dataCenter.get("data_room", null)
    // The suffix is chosen only while it is empty: the room's description if that is non-empty,
    // otherwise a string resource. It is not cleared on unload, so a recycled widget keeps the
    // suffix from its first load.
    if (TextUtils.isEmpty(suffix) && room != null && room.stats != null) {
      if (TextUtils.isEmpty(room.stats.totalUserDesp)) {
        suffix = ResUtil.getString(R.string.a6e)
      } else {
        suffix = room.stats.totalUserDesp
      }
    }
    if (presenter != null) {
      presenter!!.bindWidget(this)
    }
    // Seeding happens after binding, so if a message has already pushed a higher total,
    // updateTotalUser ignores this lower room value.
    if (room != null && room.stats != null) {
      updateTotalUser(room.stats.totalUser.toLong())
    }
    val isInLandscapeTheme = !isScreenPortrait
    if (isInLandscapeTheme) {
      if (countView != null) {
        countView!!.setPadding(0, 0, 0, 0)
      }
      if (countView != null) {
        countView!!.setTextColor(ResUtil.getColor(R.color.awz))
      }
      // In landscape with the style config enabled, the background is removed and padding stays
      // zero. Otherwise the view gets the same background and 8dp by 7dp padding as portrait.
      if (UiStyleConfig.isEnabled()) {
        ResUtil.setViewBackground(countView, null)
      } else {
        if (countView != null) {
          countView!!.setBackgroundResource(R.drawable.cxc)
        }
        if (countView != null) {
          countView!!.setPadding(
            DensityUtils.dp2px(
              context, 8f
            ).toInt(), DensityUtils.dp2px(context, 7f).toInt(),
            DensityUtils.dp2px(context, 8f).toInt(), DensityUtils.dp2px(
              context, 7f
            ).toInt()
          )
        }
      }
    } else {
      if (countView != null) {
        countView!!.setTextColor(ResUtil.getColor(R.color.media_count_text_portrait))
      }
      if (countView != null) {
        countView!!.setBackgroundResource(R.drawable.cxc)
      }
      if (countView != null) {
        countView!!.setPadding(
          DensityUtils.dp2px(
            context, 8f
          ).toInt(), DensityUtils.dp2px(context, 7f).toInt(),
          DensityUtils.dp2px(context, 8f).toInt(), DensityUtils.dp2px(
            context, 7f
          ).toInt()
        )
      }
    }
  }

  override fun getWidgetTag(): String {
    return ViewModule.getWidgetTag(this)
  }

  override fun updateTotalUser(count: Long) {
    if (!isViewValid) {
      return
    }
    // Only move the shown count forward
    if (count < totalUser) {
      return
    }
    // Example: with 120 shown, a count of 95 is ignored, while 130 is stored and the text becomes
    // the formatted 130 plus the suffix.
    totalUser = count
    val room: Room? = dataCenter["data_room", null]
    // Writes the count back into the shared room stats, narrowed to Int, so a later onLoad seeds
    // from this value.
    room?.stats?.totalUser = totalUser.toInt()
    if (countView != null) {
      countView!!.text = CountFormatter.formatChineseUnits(totalUser) + suffix
    }
  }

  override fun onUnload() {
    if (presenter != null) {
      presenter!!.onUnload()
    }
    // Resets the floor so the next load accepts whatever count the room reports.
    totalUser = -1
  }

  override fun onError(t: Throwable) {
    ViewModule.onError(this, t)
  }
}
