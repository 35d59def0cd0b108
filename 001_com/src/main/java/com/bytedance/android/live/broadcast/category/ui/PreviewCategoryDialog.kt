/*
 * Hosts two child pages, a category select page and a search page, in one container of a
 * bottom-anchored dialog. The select page is shown first. The search page is pushed on top when
 * the activity-scoped view model emits a show-search event, and popped when a scene is selected or
 * back is pressed. Every child transaction goes through postWhenResumed, which runs it at once
 * while resumed or queues it until onResume drains the queue. A decor-view layout listener detects
 * the soft keyboard and grows the container while it is open, sharing the keyboardVisible flag
 * with back handling and the container height with the select-page animator.
 */
package com.bytedance.android.live.broadcast.category.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewCategoryViewModel
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.common.utility.Lists


/**
 * 底部弹出的品类弹窗，承载品类选择页与品类搜索页两个子页面
 */
class PreviewCategoryDialog : LiveDialogFragment() {

    /**
     * Created at most once and reused across shows; FragmentAddTask checks isAdded, so showing the
     * same instance again does not add it twice.
     */
    private val searchFragment: Lazy<PreviewCategorySearchFragment> =
        LazyUtils.lazy(SearchFragmentCreator)

    private val selectFragment: Lazy<PreviewCategorySelectFragment> =
        LazyUtils.lazy(SelectFragmentCreator)

    /**
     * Scoped to the hosting activity rather than to this dialog, so the cast requires the context
     * to be a FragmentActivity and throws otherwise.
     */
    private val viewModel: Lazy<PreviewCategoryViewModel> =
        LazyUtils.lazy {
            ViewModelProviders.of(context as FragmentActivity)[PreviewCategoryViewModel::class.java]
        }

    private object SearchFragmentCreator :
        Function0<PreviewCategorySearchFragment> {
        override fun invoke(): PreviewCategorySearchFragment = PreviewCategorySearchFragment()
    }

    private object SelectFragmentCreator :
        Function0<PreviewCategorySelectFragment> {
        override fun invoke(): PreviewCategorySelectFragment = PreviewCategorySelectFragment()
    }

    private fun getViewModel(): PreviewCategoryViewModel = viewModel.value

    /**
     * Runs from both onDestroyView and onDismiss. It pops the back stack only while the activity
     * is not finishing, then removes whatever occupies the container, with state loss allowed
     * because this can run after state is saved.
     */
    private fun removeContentFragment() {
        if (!isAdded) return
        val fm = childFragmentManager
        val fragment = fm.findFragmentById(R.id.fragment_container)
        if (fragment != null) {
            val transaction = fm.beginTransaction()
            val context = this.context
            if (context != null && context is FragmentActivity && !context.isFinishing) {
                fm.popBackStack()
            }
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Posts twice: when called before onResume, the outer task is queued, and on resume it runs
     * and posts FragmentAddTask, which then runs at once because isResumed is true. Without a
     * dialog the request is dropped, not queued.
     */
    fun showFragment(fragment: Fragment) {
        if (dialog == null) return
        postWhenResumed(Runnable {
            postWhenResumed(FragmentAddTask(this, fragment))
        })
    }

    /**
     * While resumed, nested posts run inline rather than being appended, so onResume's loop never
     * sees the list grow during iteration.
     */
    internal fun postWhenResumed(runnable: Runnable) {
        if (isResumed) {
            runnable.run()
        } else {
            pendingActions.add(runnable)
        }
    }

    /**
     * Pops only when the search page is on top, undoing the back-stack entry FragmentAddTask
     * recorded; otherwise an empty transaction is committed.
     */
    fun removeSearchFragment() {
        postWhenResumed(Runnable {
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            val fragment = fm.findFragmentById(R.id.fragment_container)
            if (fragment is PreviewCategorySearchFragment) {
                fm.popBackStack()
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        })
    }

    /**
     * Full width, content height, pinned to the bottom, over a transparent window background. The
     * keyboard listener is attached here and detached in onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val d = dialog!!
        d.window?.run {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window?.decorView?.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.dev_category_edt_dialog_lite_style
        )
        // Every dismiss request, at any status, is accepted.
        setDismissCallback(AlwaysAllowCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.layout_request_category_edt_dialog_lite2, container, false
    )

    override fun onDestroyView() {
        // Detached before teardown so the listener stops calling requireView on a view that is
        // going away; the animator is cancelled for the same reason.
        dialog!!.window?.decorView?.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroyView()
        animator?.cancel()
        removeContentFragment()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        removeContentFragment()
    }

    override fun onResume() {
        super.onResume()
        // Queued actions run in insertion order, then the queue is emptied.
        if (!Lists.isEmpty(pendingActions)) {
            for (action in pendingActions) {
                action.run()
            }
        }
        pendingActions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button first gives back handling the chance to close the search page, and
        // dismisses the dialog only when nothing was consumed.
        requireView().findViewById<View>(R.id.clean).setOnClickListener {
            if (!handleBackPressed()) {
                dismissAllowingStateLoss()
            }
        }
        showFragment(selectFragment.value)
        getViewModel().getShowSearchEvent().observe(
            this, Observer<Int?> {
                showFragment(searchFragment.value)
            }
        )
        getViewModel().getSelectedScene().observe(this, Observer<BroadcastScene> { removeSearchFragment() })
    }

    /**
     * On the search page, back is always consumed: the first press hides an open keyboard, and a
     * later press pops the page.
     */
    override fun handleBackPressed(): Boolean {
        if (childFragmentManager.findFragmentById(R.id.fragment_container)
                is PreviewCategorySearchFragment
        ) {
            if (keyboardVisible) {
                hideKeyBoard()
            } else {
                removeSearchFragment()
            }
            return true
        }
        return super.handleBackPressed()
    }

    private var animator: ValueAnimator? = null
    private var keyboardVisible = false

    private fun hideKeyBoard() {
        // Does nothing if there is no dialog, no context, no focused view, or no active input
        // method.
        val dialog = dialog ?: return
        val context = context ?: return
        val focusedView = dialog.currentFocus ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm == null || !imm.isActive) return
        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
    }

    private class HeightAnimatorListener constructor(
        private val dialog: PreviewCategoryDialog,
        private val params: ViewGroup.LayoutParams
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * Writes each animated value into the shared params object and reassigns it so the
         * container is laid out again at that height.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val currentHeight: Int = (animation.getAnimatedValue() as Int)
            params.height = currentHeight
            val slighted: FrameLayout = dialog.requireView().findViewById<FrameLayout>(R.id.fragment_container)
            slighted.layoutParams = params
        }
    }

    private class FragmentAddTask constructor(
        private val dialog: PreviewCategoryDialog,
        private val fragment: Fragment
    ) : Runnable {
        override fun run() {
            val fm = dialog.childFragmentManager
            val transaction = fm.beginTransaction()
            // An already-added fragment gets an empty commit rather than a second add.
            if (!fragment.isAdded) {
                transaction.add(R.id.fragment_container, fragment)
                transaction.addToBackStack("game_category_dialog")
            }
            transaction.commitAllowingStateLoss()
            // Only the select page drives the height animation; other pages keep whatever height
            // the container has.
            if (fragment !is PreviewCategorySelectFragment) return
            val targetHeight = ResourceUtils.dp2px(450.0f)
            val slighted: FrameLayout =
                dialog.requireView().findViewById<FrameLayout>(R.id.fragment_container)
            val params = slighted.layoutParams
            val currentHeight = params.height
            // A running animation is stripped of its listeners and cancelled first, so two
            // animators never write the same params.
            dialog.animator?.apply {
                removeAllUpdateListeners()
                removeAllListeners()
                cancel()
            }
            val animator: ValueAnimator =
                ValueAnimator.ofInt(currentHeight, targetHeight)
            animator.addUpdateListener(HeightAnimatorListener(dialog, params))
            animator.setDuration(300)
            animator.start()
            dialog.animator = animator
        }
    }

    private val pendingActions: MutableList<Runnable> = ArrayList()

    /**
     * 根据窗口可见区域判断软键盘是否弹出，并相应调整容器高度
     */
    private val layoutChangeListener: View.OnLayoutChangeListener =
        object : View.OnLayoutChangeListener {
            // The screen height and threshold are computed once, on the first layout.
            // savedContainerHeight is captured the first time the keyboard opens and is never
            // reset.
            private var screenHeight = -1
            private var keyboardThreshold = -1f
            private var savedContainerHeight: Int? = null

            private val peekHeight: Lazy<Int> = LazyUtils.lazy(PeekHeightProvider)

            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Layouts before the content view exists are ignored.
                if (view?.findViewById<FrameLayout>(R.id.fragment_container) == null) return
                if (keyboardThreshold < 0) {
                    screenHeight = resources.displayMetrics.heightPixels
                    // For example, a 2000px screen gives a threshold of 1500px.
                    keyboardThreshold = screenHeight.times(0.75f)
                }
                val visibleDisplayFrame = Rect()
                dialog!!.window?.decorView?.getWindowVisibleDisplayFrame(visibleDisplayFrame)
                val frameHeight = visibleDisplayFrame.height()
                val navigationBarHeight = screenHeight - frameHeight
                // The keyboard counts as hidden when the visible frame covers at least 75% of the
                // screen and the missing strip is no taller than the 120dp peek height. For
                // example, with a 2000px screen, a 1900px frame leaves 100px, so it is hidden; an
                // 1100px frame is below 1500, so the keyboard is open with a 900px gap.
                if (frameHeight >= keyboardThreshold && navigationBarHeight <= peekHeight.value) {
                    if (keyboardVisible) {
                        keyboardVisible = false
                        // On closing, the height saved before the first opening is restored.
                        savedContainerHeight?.let {
                            val slighted: FrameLayout =
                                requireView().findViewById<FrameLayout>(R.id.fragment_container)
                            val params = slighted.layoutParams
                            params.height = it
                            requireView().findViewById<FrameLayout>(R.id.fragment_container)
                                .layoutParams = params
                        }
                    }
                    return
                }
                // Only the hidden-to-visible transition resizes; further layouts while the
                // keyboard stays open return early.
                if (keyboardVisible) return
                keyboardVisible = true
                val slighted: FrameLayout =
                    requireView().findViewById<FrameLayout>(R.id.fragment_container)
                val params = slighted.layoutParams
                // Saved only once, so every later closing restores the first recorded height, not
                // any height set in between.
                if (savedContainerHeight == null) {
                    savedContainerHeight = params.height
                }
                // The gap plus 270dp, applied only if larger. For example, a 900px gap at 3x
                // density (810px) gives 1710px; the container never shrinks here.
                val newHeight = navigationBarHeight
                    .plus(ResourceUtils.dp2px(270.0f))
                if (newHeight > params.height) {
                    params.height = newHeight
                }
                requireView().findViewById<FrameLayout>(R.id.fragment_container).layoutParams = params
            }
        }

    /**
     * Evaluated lazily on first use, since it needs display metrics.
     */
    private object PeekHeightProvider : Function0<Int> {
        override fun invoke() = ResourceUtils.dp2px(120.0f)
    }

    private object AlwaysAllowCallback : LiveBottomSheetDialog.DismissCallback {
        override fun canDismiss(): Boolean = true

        override fun canDismissAt(status: Int): Boolean = true
    }

    companion object
}
