/*
 * Runs a one-shot authorization guide. beginAuthorization stores a source, a guide dialog that
 * carries that source as an argument, and a fresh SingleSubject, then returns that subject.
 * requestAuthorization later shows the dialog and maps the subject's Boolean into an
 * AuthorizeResult. The three fields are shared state, so beginAuthorization must run first, and
 * reset clears all of them once the Single succeeds, fails or is disposed. Inside the dialog, view
 * model streams drive the title, a loading/retry/items state, one lazily built row per
 * authorization kind and the apply button. The subject is completed by the apply button, by an
 * already-enabled button on first emission, or with false on dismiss.
 */
package com.bytedance.android.livesdk.authorize

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bytedance.android.live.BaseDialogFragmentV2
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.user.AuthorizeResult
import com.bytedance.android.live.user.AuthorizeSource
import com.bytedance.android.live.user.authorize.UserCertificationAuthorization
import com.bytedance.android.live.user.authorize.UserContentAuthorization
import com.bytedance.android.live.user.authorize.UserRelationAuthorization
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.SingleSubject

object AuthorizeGuideService {
    /**
     * Set by beginAuthorization and shown by awaitAuthorization; reset dismisses it and then nulls
     * it.
     */
    private var guideDialog: AuthorizeGuideDialog? = null
    /**
     * Completed once with the user's choice by the apply button, ResultForwarder or onDismiss;
     * requestAuthorization only proceeds while it is non-null.
     */
    private var pendingSubject: SingleSubject<Boolean>? = null
    private var currentSource: AuthorizeSource? = null

    /**
     * The three reset hooks are attached in awaitAuthorization, so the shared state is cleared
     * whichever way the Single ends: disposed, succeeded or failed.
     */
    object DisposeResetAction : Action {
        override fun run() {
            AuthorizeGuideService.reset()
        }
    }

    object SuccessResetConsumer : Consumer<Boolean> {
        override fun accept(success: Boolean) {
            AuthorizeGuideService.reset()
        }
    }

    object ErrorResetConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            AuthorizeGuideService.reset()
        }
    }

    /**
     * Shows the authorize guide dialog if the screen is portrait mode
     *
     * @return the authorization result, or null if the screen is not portrait or nothing is pending
     */
    fun requestAuthorization(activity: FragmentActivity): Single<AuthorizeResult>? {
        // Returns null unless the current configuration orientation is portrait. Any
        // other orientation skips the dialog.
        if (activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return null
        }

        // Without a prior beginAuthorization, currentSource and pendingSubject are null and this
        // returns null. The source is captured into the mapper here, so the reset that runs on
        // success and clears currentSource does not change the result's source.
        val source = currentSource ?: return null
        val subject = pendingSubject

        if (subject != null) {
            return awaitAuthorization(subject, activity).map(AuthorizeResultMapper(source))
        }

        return null
    }

    /**
     * Each call replaces the stored dialog and subject without dismissing or completing the
     * previous ones; the returned subject is the same instance requestAuthorization later reads
     * from pendingSubject.
     */
    fun beginAuthorization(source: AuthorizeSource): Single<Boolean> {
        currentSource = source
        val guideDialog = AuthorizeGuideDialog()
        val argument = Bundle().apply {
            putString("source", source.source)
        }

        guideDialog.arguments = argument
        this.guideDialog = guideDialog
        return SingleSubject.create<Boolean>().apply {
            pendingSubject = this
        }
    }

    fun awaitAuthorization(single: Single<Boolean>, activity: FragmentActivity): Single<Boolean> {
        // showNow adds the fragment synchronously, tagged with the class name; if guideDialog is
        // null nothing is shown, but the Single is still returned.
        guideDialog?.showNow(activity.supportFragmentManager, AuthorizeGuideDialog::class.java.name)
        // The reset hooks sit before observeOn, so they run on whatever thread completes the
        // subject; only downstream observers are moved to the main thread.
        return single
            .doOnDispose(DisposeResetAction)
            .doOnSuccess(SuccessResetConsumer)
            .doOnError(ErrorResetConsumer)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each step is null-aware, so a second call only repeats the null assignments; dismissing with
     * state loss allowed lets it run after the activity has saved its state.
     */
    fun reset() {
        guideDialog?.dismissAllowingStateLoss()
        guideDialog = null
        pendingSubject = null
        currentSource = null
    }

    /**
     * Pairs the source captured at request time with the emitted Boolean, e.g. true becomes
     * AuthorizeResult(source, true).
     */
    internal class AuthorizeResultMapper(private val source: AuthorizeSource) :
        Function<Boolean, AuthorizeResult> {
        override fun apply(authorized: Boolean): AuthorizeResult {
            return AuthorizeResult(source, authorized)
        }
    }

    class AuthorizeGuideDialog : BaseDialogFragmentV2() {
        private var viewModel: AuthorizeGuideViewModel? = null
        private var firstItemView: RealNameConflictGuide? = null
        private var secondItemView: ContentGrantGuide? = null
        private var thirdItemView: RelationshipGrantGuide? = null
        /**
         * Mirrors the apply button's activated flag, because the buttonEnabled subscriber sets
         * both together.
         */
        private var authorized: Boolean = false


        /**
         * Passes only true values, so ResultForwarder only ever forwards true.
         */
        object VisibleFilter : Predicate<Boolean> {
            override fun test(it: Boolean): Boolean {
                return it
            }
        }

        object ResultForwarder : Consumer<Boolean> {
            override fun accept(authorized: Boolean) {
                // Works through the shared pendingSubject, so it does nothing once reset has
                // cleared it, and a subject that already holds a value ignores it.
                pendingSubject?.onSuccess(authorized)
            }
        }

        /**
         * Swallows the error that firstOrError raises when buttonEnabled ends without emitting.
         */
        object NoOpErrorConsumer : Consumer<Throwable> {
            override fun accept(error: Throwable) {}
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Stretches the window to full screen on a transparent background, so only the
            // inflated layout's content is visible.
            this.dialog?.window?.apply {
                val lp = this.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.attributes = lp
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // A missing argument falls back to an empty string instead of failing.
            val source = this.arguments?.getString("source") ?: ""
            requireView().findViewById<View>(R.id.live_auth_guide_close).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            })

            requireView().findViewById<TextView>(R.id.live_auth_guide_refresh).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel?.refreshStateIfNeeded()
                }
            })

            requireView().findViewById<TextView>(R.id.apply_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // An inactive button only shows the view model's error tip and leaves the
                    // subject pending. Completing the subject lets awaitAuthorization's success
                    // hook run reset, which dismisses this dialog, and in either case onDismiss
                    // then sends no second value.
                    if (v?.isActivated == true) {
                        pendingSubject?.onSuccess(authorized)
                        viewModel?.onConfirmSuccess()
                        val toastMessage = viewModel?.getSuccessTips()
                        if (toastMessage != null) {
                            ToastUtils.showToast(toastMessage)
                        }
                    } else {
                        val toastMessage = viewModel?.getButtonErrorTips()
                        if (toastMessage != null) {
                            ToastUtils.showToast(toastMessage)
                        }
                    }
                }
            })

            // Every subscription below is bound to this dialog through AutoDispose.bind.
            // requireView succeeds in each handler because onCreateView has already returned the
            // inflated layout.
            viewModel = AuthorizeGuideViewModel(source, source, this, activity!!).apply {
                this.titleContent
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe {
                        if (it?.title != null) {
                            requireView().findViewById<TextView>(R.id.authorize_title).text = it.title
                        }
                        if (it?.content != null) {
                            requireView().findViewById<TextView>(R.id.authorize_content).text = it.content
                        }
                    }
                // state 1 shows the progress bar, 2 the retry container, 3 the items
                this.viewState
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe { state ->
                        TransitionManager.beginDelayedTransition(
                            this@AuthorizeGuideDialog.view as ViewGroup,
                            AutoTransition().setDuration(200)
                        )
                        // For example, state 2 shows only the retry container; state 1 shows the
                        // normal container with the progress bar; state 3 shows the normal
                        // container with the items; any other value shows the normal container
                        // with neither. The delayed transition above animates these changes over
                        // 200 ms.
                        requireView().findViewById<LinearLayout>(R.id.retry_container).visibility = if (state == 2) View.VISIBLE else View.GONE
                        requireView().findViewById<LinearLayout>(R.id.normal_container).visibility = if (state == 2) View.GONE else View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = if (state == 1) View.VISIBLE else View.GONE
                        requireView().findViewById<LinearLayout>(R.id.item_container).visibility = if (state == 3) View.VISIBLE else View.GONE
                    }

                // Each authorization stream feeds its own consumer, which builds its row on the
                // first shown emission and rebinds it on later ones, so rows are appended in the
                // order their first shown emission arrives.
                this.verifiedAuth
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe(PrimaryItemConsumer(this, this@AuthorizeGuideDialog))

                this.contentAuth
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe(SecondaryItemConsumer(this, this@AuthorizeGuideDialog))

                this.relationAuth
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe(TertiaryItemConsumer(this, this@AuthorizeGuideDialog))

                this.buttonEnabled()
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe {
                        // The activated flag decides which branch the apply click takes.
                        requireView().findViewById<TextView>(R.id.apply_button).isActivated = it
                        this@AuthorizeGuideDialog.authorized = it
                    }

                // A second, one-shot read of buttonEnabled. If its first value is true, the
                // subject completes with true without the user pressing apply. A false first value
                // is filtered out and leaves the subject waiting.
                this.buttonEnabled()
                    .firstOrError()
                    .filter(VisibleFilter)
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe(ResultForwarder, NoOpErrorConsumer)

                this.dismissEvent
                    .`as`(AutoDispose.bind(this@AuthorizeGuideDialog))
                    .subscribe {
                        // A dismiss event may carry a toast, which is shown before the dialog
                        // closes.
                        val toast = it.toast
                        if (toast != null) {
                            ToastUtils.showToast(toast)
                        }
                        dismissAllowingStateLoss()
                    }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return super.onCreateDialog(savedInstanceState).apply {
                // requestWindowFeature has to run before the dialog gets its content, which is why
                // it happens here rather than in onActivityCreated.
                this.requestWindowFeature(Window.FEATURE_NO_TITLE)
                this.window?.apply {
                    val lp = this.attributes
                    lp.windowAnimations = R.style.LiveAuthorizeGuide
                    this.attributes = lp
                }
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.live_authorize_guide_dialog, container, false)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // Any dismissal that has not already produced a value, such as the close button or
            // dismissEvent, completes the subject with false, so closing the dialog resolves the
            // request as denied. After reset, pendingSubject is null and both calls do nothing.
            if (pendingSubject?.hasValue() != true) {
                pendingSubject?.onSuccess(false)
            }
        }

        /**
         * Builds the real-name row once: it creates the row, appends its view to item_container,
         * and sets title and content only at creation, so later emissions change only the verified
         * state passed to bind. Emissions with show false neither add nor remove the row.
         */
        private class PrimaryItemConsumer(private val model: AuthorizeGuideViewModel, private val dialog: AuthorizeGuideDialog) :
            Consumer<UserCertificationAuthorization> {
            override fun accept(data: UserCertificationAuthorization) {
                if (data.show) {
                    var v = dialog.firstItemView
                    if (v == null) {
                        v = RealNameConflictGuide(model, dialog)
                        dialog.requireView().findViewById<LinearLayout>(R.id.item_container).apply {
                            this.addView(
                                v.createView(
                                    dialog.layoutInflater,
                                    dialog.requireView().findViewById(R.id.item_container)
                                )
                            )
                        }

                        dialog.firstItemView = v
                        data.title?.let {
                            v.titleView?.text = it
                        }

                        data.content?.let {
                            v.contentView?.text = it
                        }
                    }

                    // Runs on every shown emission, including the one that created the row.
                    v.bind(data.verified)
                }
            }
        }

        /**
         * Same pattern as PrimaryItemConsumer for the content row, binding data.authorized instead
         * of verified.
         */
        private class SecondaryItemConsumer(private val model: AuthorizeGuideViewModel, private val dialog: AuthorizeGuideDialog) :
            Consumer<UserContentAuthorization> {
            override fun accept(data: UserContentAuthorization) {
                if (data.show) {
                    var v = dialog.secondItemView
                    if (v == null) {
                        v = ContentGrantGuide(model, dialog)
                        dialog.requireView().findViewById<LinearLayout>(R.id.item_container).apply {
                            this.addView(
                                v.createView(
                                    dialog.layoutInflater,
                                    dialog.requireView().findViewById(R.id.item_container)
                                )
                            )
                        }

                        dialog.secondItemView = v
                        data.title?.let {
                            v.titleView?.text = it
                        }

                        data.content?.let {
                            v.contentView?.text = it
                        }
                    }

                    v.bind(data.authorized)
                }
            }
        }

        /**
         * Same pattern as PrimaryItemConsumer for the relation row, binding data.authorized.
         */
        private class TertiaryItemConsumer(private val model: AuthorizeGuideViewModel, private val dialog: AuthorizeGuideDialog) :
            Consumer<UserRelationAuthorization> {
            override fun accept(data: UserRelationAuthorization) {
                if (data.show) {
                    var v = dialog.thirdItemView
                    if (v == null) {
                        v = RelationshipGrantGuide(model, dialog)
                        dialog.requireView().findViewById<LinearLayout>(R.id.item_container).apply {
                            this.addView(
                                v.createView(
                                    dialog.layoutInflater,
                                    dialog.requireView().findViewById(R.id.item_container)
                                )
                            )
                        }

                        dialog.thirdItemView = v
                        data.title?.let {
                            v.titleView?.text = it
                        }

                        data.content?.let {
                            v.contentView?.text = it
                        }
                    }

                    v.bind(data.authorized)
                }
            }
        }
    }
}
