package com.bytedance.android.livesdk.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.rank.model.DailyRankItem

/**
 * The viewer's own row under a rank list: place, avatar, name, score badge and the distance to the
 * place above, with a button to send a gift; or, signed out, the login row in its place.
 */
open class TopRankListAnchorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  @JvmField
  var sendGiftLayout: View? = null
  @JvmField
  var loginLayout: View? = null
  private val rankView: TextView
  private val avatarView: ImageView
  private val nameView: TextView
  private val badgeView: TextView
  private val gapView: TextView
  private val giftButton: TextView

  init {
    LayoutInflater.from(context).inflate(R.layout.ttlive_top_rank_anchor_view, this, true)
    sendGiftLayout = findViewById(R.id.ttlive_top_rank_send_gift_layout)
    loginLayout = findViewById(R.id.ttlive_top_rank_login_layout)
    rankView = findViewById(R.id.ttlive_top_rank_place)
    avatarView = findViewById(R.id.ttlive_top_rank_avatar)
    nameView = findViewById(R.id.ttlive_top_rank_name)
    badgeView = findViewById(R.id.ttlive_top_rank_badge)
    gapView = findViewById(R.id.ttlive_top_rank_gap)
    giftButton = findViewById(R.id.ttlive_top_rank_gift_button)
  }

  /**
   * Shows {@code item} as the viewer's row (a place of 0 or less shows "-"); the gift button runs
   * {@code listener} and names the anchor when {@code toAnchor}.
   */
  fun updateCurrentUser(item: DailyRankItem, listener: View.OnClickListener, toAnchor: Boolean, type: Int) {
    loginLayout?.visibility = View.GONE
    sendGiftLayout?.visibility = View.VISIBLE
    rankView.text = if (item.rank > 0) item.rank.toString() else "-"
    ImageLoader.bindImage(avatarView, item.user?.avatarThumb)
    nameView.text = item.user?.nickName ?: ""
    badgeView.text = item.badge ?: ""
    gapView.text = item.gapDescription ?: ""
    giftButton.setText(if (toAnchor) R.string.ttlive_top_rank_support_anchor else R.string.ttlive_top_rank_support_guest)
    giftButton.setOnClickListener(listener)
  }

  /** A room with gifts turned off shows the gift button dimmed (its click tells why). */
  fun updateGiftButtonState(enabled: Boolean) {
    giftButton.alpha = if (enabled) 1f else 0.4f
  }
}
