package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.core.widget.HSImageView

/**
 * The drawer entrance's row of avatars (pictures of the rooms the drawer holds): those given to
 * [setVisibleAvatars] side by side, a placeholder while there are none to show. Once [startScroll]
 * runs, the row turns by one avatar every [STEP_MILLIS] ([doStartAnim]) while it is shown.
 */
class AvatarMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The avatars' pictures, in the order they show. */
    val avatarUrls = ArrayList<String>()
    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val placeholder = View(context).apply { setBackgroundColor(0x66FFFFFF) }
    private var scrolling = false

    init {
        addView(placeholder, LayoutParams(dpToPxInt(AVATAR_DP), dpToPxInt(AVATAR_DP)))
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPlaceholderVisible(visible: Boolean) {
        placeholder.visibility = if (visible) View.VISIBLE else View.GONE
        row.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun setVisibleAvatars(urls: List<String>) {
        avatarUrls.clear()
        avatarUrls.addAll(urls)
        row.removeAllViews()
        for (url in urls) {
            val avatar = HSImageView(context)
            avatar.setImageURI(url)
            row.addView(avatar, LinearLayout.LayoutParams(dpToPxInt(AVATAR_DP), dpToPxInt(AVATAR_DP)))
        }
        setPlaceholderVisible(urls.isEmpty())
    }

    /** Starts turning the row (once; more than one avatar is needed). */
    fun startScroll() {
        if (scrolling || row.childCount < 2) return
        scrolling = true
        postDelayed(FunctionRunnable(DoStartAnimReference(this)), STEP_MILLIS)
    }

    /** One step: the first avatar goes to the end of the row; the next step follows while the row shows. */
    fun doStartAnim() {
        if (!scrolling || row.childCount < 2) return
        val first = row.getChildAt(0)
        row.removeViewAt(0)
        row.addView(first)
        avatarUrls.add(avatarUrls.removeAt(0))
        if (isShown) {
            postDelayed(FunctionRunnable(DoStartAnimReference(this)), STEP_MILLIS)
        } else {
            scrolling = false
        }
    }

    override fun onDetachedFromWindow() {
        scrolling = false
        super.onDetachedFromWindow()
    }

    companion object {
        const val STEP_MILLIS = 1500L
        private const val AVATAR_DP = 18f
    }
}
