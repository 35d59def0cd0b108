package com.bytedance.android.livesdk.livecommerce.view.coupon

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.livesdk.R

/**
 * The e-commerce coupon line: it tells of a coupon just added (its text on the coupon's background, in the
 * coupon colour) for [HIGHLIGHT_MS], then shows its default text again ([CouponTextReset]).
 */
class ECNewAddCouponLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val holder = CouponTextHolder(TextView(context))

    init {
        addView(holder.textView)
        CouponTextReset(holder).invoke()
    }

    /** A coupon was added: its text shows highlighted, then the line resets. */
    fun showNewCoupon(text: CharSequence) {
        holder.show(text)
    }

    /** The line's text view, which a coupon just added highlights for a while. */
    class CouponTextHolder(val textView: TextView) {
        private val handler = Handler(Looper.getMainLooper())
        private var reset: Runnable? = null

        fun show(text: CharSequence) {
            textView.text = text
            textView.setTextColor(textView.context.resources.getColor(R.color.ec_coupon_text))
            textView.setBackgroundResource(R.drawable.ec_coupon_bg)
            reset?.let { handler.removeCallbacks(it) }
            val resetText = CouponTextReset(this)
            reset = Runnable { resetText() }.also { handler.postDelayed(it, HIGHLIGHT_MS) }
        }
    }

    companion object {
        const val HIGHLIGHT_MS = 3000L
    }
}
