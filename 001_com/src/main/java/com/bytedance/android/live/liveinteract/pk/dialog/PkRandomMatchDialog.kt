/*
 * Shows a bottom-anchored dialog while random PK matching runs. It rotates preview-user avatars in
 * a pager, shows in the title either the time left to the expected wait or the seconds already
 * waited, and offers a cancel button and a keep-waiting button. matchModel, waitedSeconds and
 * currentPageIndex are public fields that are read when the view is created. onViewCreated sets up
 * the pager, fills the title once and starts a 2300 ms ticker that moves the pager forward, while
 * onPageSelected keeps the nickname label in step with the visible page. The ticker subscription
 * is held in disposables and is disposed in onDetach.
 */
package com.bytedance.android.live.liveinteract.pk.dialog

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.api.data.PreviewUser
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.pk.ui.PkRandomPageTransformer
import com.bytedance.android.live.liveinteract.pk.ui.PkRandomPagerAdapter
import com.bytedance.android.live.liveinteract.pk.ui.RandomPkViewPager
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.RandomPkTitleConfig
import com.bytedance.android.livesdk.utils.rx.IntervalTicker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class PkRandomMatchDialog : LiveDialogFragment() {

    /**
     * Applies the span with SPAN_EXCLUSIVE_EXCLUSIVE whatever flags value is passed, so the
     * colored range does not grow when text is typed at its edges.
     */
    private object SpanHelper {
        fun setSpan(spannableString: SpannableString, what: Any, start: Int, end: Int, flags: Int) {
            spannableString.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Supplies expectTime and previewUserList; while null, setWaitedSeconds only stores the
     * seconds and onViewCreated skips pager data, title and initial nickname.
     */
    @JvmField
    var matchModel: LinkAutoMatchModel? = null
    /**
     * Seconds already waited, compared against expectTime for the title and reported in the cancel
     * log.
     */
    @JvmField
    var waitedSeconds: Int = 0
    @JvmField
    var disposables = CompositeDisposable()
    /**
     * Starts at 2 to match the initial nickname taken from previewUserList[2]; the ticker keeps
     * incrementing it and onPageSelected maps the page position back into the list with modulo.
     */
    @JvmField
    var currentPageIndex = 2
    private val secondsPerMinute = 60

    // 构建高亮文本
    private fun buildHighlightedText(textTemplate: String, highlightStr: String): SpannableString {
        val s0 = java.lang.String.format(textTemplate, highlightStr)
        val ss = SpannableString(s0)
        val start = s0.lastIndexOf(highlightStr)
        if (start >= 0) {
            val span = ForegroundColorSpan(ResourceUtils.getAppColor(R.color.ttlive_color_FE2C55))
            SpanHelper.setSpan(ss, span, start, start + highlightStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * Splits seconds into zero-padded minutes and seconds, so 125 gives "02:05". Minutes are not
     * capped, so 6000 gives "100:00".
     */
    private fun formatTime(time: Long): String {
        return java.lang.String.format(Locale.CHINA, "%02d:%02d", time / secondsPerMinute, time % secondsPerMinute)
    }

    // 设置等待秒数，刷新 UI
    fun setWaitedSeconds(waitedSeconds: Int) {
        this.waitedSeconds = waitedSeconds
        val model = matchModel ?: return
        if (model.expectTime >= this.waitedSeconds) {
            var secondStr = formatTime((model.expectTime - this.waitedSeconds).toLong())
            (requireView().findViewById<View>(R.id.title) as TextView).text =
                buildHighlightedText((LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value as RandomPkTitleConfig).mWaitingTile, secondStr)
            (requireView().findViewById<View>(R.id.sub_title) as TextView).text =
                (LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value as RandomPkTitleConfig).mWaitingSubTitle
        } else {
            val secondStr = waitedSeconds.toString()
            (requireView().findViewById<View>(R.id.title) as TextView).text =
                buildHighlightedText((LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value as RandomPkTitleConfig).mWaitedTitle, secondStr)
            (requireView().findViewById<View>(R.id.sub_title) as TextView).text =
                (LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value as RandomPkTitleConfig).mWaitedSubTitle
        }
    }

    /**
     * Returns quietly when there is no dialog, no context or no focused view, and uses the focused
     * view's window token to close the keyboard.
     */
    private fun hideInput() {
        val currentDialog = dialog
        val context = this.context
        if (currentDialog == null || context == null) return
        val currentFocus = currentDialog.currentFocus ?: return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (manager != null && manager.isActive) {
            manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width and content height, with a transparent background so only
        // the layout's own drawing shows, pinned to the bottom of the screen.
        val window = dialog!!.window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.PkRandomMatchDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on back press or an outside touch (enabled below), but not on the dismiss() calls
        // from the buttons, because Android calls the cancel listener only when the dialog is
        // cancelled.
        dialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface?) {
                this@PkRandomMatchDialog.hideInput()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ttlive_interact_pk_random_match_cancel_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the avatar ticker so it no longer advances the pager after the fragment leaves its
        // host.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        val inflater = LayoutInflater.from(this.context)
        val adapter = PkRandomPagerAdapter(context, inflater)
        if (matchModel != null) {
            var previewUserList = matchModel?.previewUserList
            adapter.setData(previewUserList)
            val viewPager = requireView().findViewById<View>(R.id.vp) as RandomPkViewPager
            viewPager.isClickable = false
            // A negative margin of one page width makes neighbouring pages overlap for the
            // transformer. For example, a 1080 px screen gives a 864 px page and a margin of -864.
            // offscreenPageLimit 2 keeps two pages on each side built.
            val pageWidth = ResourceUtils.getScreenWidth() / 1.25f
            val pageMargin = -pageWidth.toInt()
            (requireView().findViewById<View>(R.id.vp) as RandomPkViewPager).pageMargin = pageMargin
            (requireView().findViewById<View>(R.id.vp) as RandomPkViewPager).offscreenPageLimit = 2
            (requireView().findViewById<View>(R.id.vp) as RandomPkViewPager).setPageTransformer(
                false, PkRandomPageTransformer((requireView().findViewById<View>(R.id.vp) as RandomPkViewPager))
            )
            (requireView().findViewById<View>(R.id.vp) as RandomPkViewPager).adapter = adapter
            (requireView().findViewById<View>(R.id.vp) as RandomPkViewPager).currentItem = currentPageIndex
            // Fills the title once at creation, because the ticker below moves only the pager and
            // never updates the title.
            setWaitedSeconds(waitedSeconds)
            // The starting page is index 2, so the nickname is set only when at least three users
            // exist. Otherwise the label keeps its layout text until a page is selected.
            if (matchModel?.previewUserList != null && matchModel?.previewUserList?.size ?: 0 >= 3) {
                val previewUserList = matchModel?.previewUserList
                (requireView().findViewById<View>(R.id.host_nickname) as TextView?)?.text = previewUserList?.get(2)?.nickname
            }
        }

        // view?. is used because a tick can arrive after the view is destroyed but before onDetach
        // disposes the ticker.
        val disposable = IntervalTicker.interval(2300L, TimeUnit.MILLISECONDS)
            .compose(RxUtils.createSubject<Long>())
            .subscribe(Consumer {
                // 预览头像轮播+1
                currentPageIndex++
                (this@PkRandomMatchDialog.view?.findViewById<View>(R.id.vp) as RandomPkViewPager?)?.currentItem = currentPageIndex
            })
        if (disposable != null) {
            disposables.add(disposable)
        }

        (requireView().findViewById<View>(R.id.vp) as RandomPkViewPager?)?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val previewUserList: List<PreviewUser?> = matchModel?.previewUserList ?: return
                val nicknameView = this@PkRandomMatchDialog.view?.findViewById<View>(R.id.host_nickname) as TextView? ?: return

                // Maps the ever-growing pager position onto the list. For example, with 5 users,
                // position 7 shows user 2.
                val realPosition = position % previewUserList.size
                nicknameView.text = previewUserList[realPosition]?.nickname
            }
        })
        (requireView().findViewById<View>(R.id.live_interact_pk_random_match_cancel) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val param = HashMap<String, String>()
                matchModel?.let {
                    // This value turns negative once the wait passes expectTime, so expectTime 90
                    // and waited 100 log "-10". With no model, the event is sent with empty
                    // params.
                    param["wait_time_left"] = "${(it.expectTime - waitedSeconds)}"
                    param["total_wait_time"] = "$waitedSeconds"
                    param["system_assign_wait_time"] = "${it.expectTime}"
                }
                EventTracker.inst().sendLog("match_cancel_click", param as MutableMap<String, String>, LinkCrossRoomDataHolder.inst().getLogData(), Room::class.java)

                // Matching is stopped before the dialog closes. Keep-waiting skips this call, so
                // matching keeps running there.
                AutoMatchManager.getInstance().stopMatching()
                dismiss()
            }
        })

        (requireView().findViewById<View>(R.id.live_interact_pk_random_match_continue_to_wait) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Closes only the dialog and leaves matching running in AutoMatchManager.
                dismiss()
            }
        })
    }
}
