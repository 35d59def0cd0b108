/*
 * Shows the anchor's end-of-song score screen. The score shown is the view model's average, and
 * the button text counts down from ten. setupButton uses the song list size to choose one of two
 * texts and stores that choice in hasMultipleSongs, which the countdown subscription reads on
 * every tick, so the tick text always matches setupButton's last choice. A tap on the button or
 * the end of the countdown closes the dialog through dismissAllowingStateLoss, which first moves
 * the view model to state 4. Each method first asks PatchProxy with its own number; a supported
 * answer replaces the method body.
 */
package com.bytedance.android.live.broadcast.dialog.ktv

import android.view.View
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.lyrics.view.AbsKtvScoreFinishFragment
import com.bytedance.android.livesdk.utils.rx.IntervalTicker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class KtvAnchorScoreFinishFragment : AbsKtvScoreFinishFragment() {

	/**
	 * Every override below reads this, so it must be assigned before the fragment reaches them;
	 * reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var viewModel: KtvAnchorViewModel
	@JvmField
	var hasMultipleSongs = true

	override fun onScoreLevelSelected(level: String?) {
		if (PatchProxy.proxy(arrayOf<Any?>(level), this, changeQuickRedirect, false, 1670).isSupported) return

		// Logs the id of the first song, or 0 when the list is null or empty; a null level is
		// logged as an empty string.
		val id = viewModel.songList.value?.getOrNull(0)?.music?.id ?: 0L
		BroadcastLogger.logKsongScoreLevel(
				id,
				level?.uppercase() ?: "",
				viewModel.liveType(),
				viewModel.roomType()
		)
	}

	override fun setupButton() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1674).isSupported) return

		mScoreText?.visibility = View.VISIBLE
		val list = viewModel.songList.value
		// More than one song picks the first text; zero songs, one song or a null list picks the
		// second.
		hasMultipleSongs = (list?.size ?: 0) > 1
		// Both branches start the text with argument 10 and dismiss on tap; they differ only in
		// text resource and patch number.
		if (hasMultipleSongs) {
			mScoreText?.text = ResourceUtils.getAppStringWithArgs(2131570955, 10)
			mScoreText?.setOnClickListener {
				if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 1668).isSupported)
					dismissAllowingStateLoss()
			}
		} else {
			mScoreText?.text = ResourceUtils.getAppStringWithArgs(2131570949, 10)
			mScoreText?.setOnClickListener {
				if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 1669).isSupported)
					dismissAllowingStateLoss()
			}
		}

		super.setupButton()
	}

	override fun getScoreValue(): Float {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1671)
		// Average score: a sum of 270 over 3 counts gives 90. With no counted scores it returns 0
		// rather than dividing by zero.
		return if (result.isSupported) {
			result.result as Float
		} else if (viewModel.scoreCount != 0) viewModel.scoreSum / viewModel.scoreCount else 0.0f
	}

	override fun dismissAllowingStateLoss() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1679).isSupported)
			return

		// Tap and countdown end both dismiss through here, so the view model moves to state 4
		// before the dialog closes.
		viewModel.changeState(4)
		super.dismissAllowingStateLoss()
	}

	override fun createScoreSubscription(): Disposable {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1675)
		return if (result.isSupported) {
			result.result as Disposable
		} else {
			// Counts down once per second for ten seconds, then closes the dialog
			IntervalTicker.interval(1L, TimeUnit.SECONDS).take(10).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
				// The text argument is 9 minus the tick value, so tick 3 shows 6, continuing down
				// from the 10 set in setupButton.
				if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 1666).isSupported) {
					if (hasMultipleSongs) {
						mScoreText?.text = ResourceUtils.getAppStringWithArgs(2131570955, 9 - it!!)
					} else {
						mScoreText?.text = ResourceUtils.getAppStringWithArgs(2131570949, 9 - it!!)
					}
				}
			}, NoopErrorConsumer.INSTANCE, Action {
				// Runs only on normal completion after the tenth tick; an error goes to the no-op
				// consumer instead, so a failed ticker leaves the dialog open.
				if (!PatchProxy.proxy(
								arrayOf<Any>(),
								this,
								changeQuickRedirect,
								false,
								1667
						).isSupported
				) {
					dismissAllowingStateLoss()
				}
			})
		}
	}

	override fun onDestroyView() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1677).isSupported)
			return

		super.onDestroyView()
	}

	/**
	 * Shared by every PatchProxy call in this class, including those in its lambdas.
	 */
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
