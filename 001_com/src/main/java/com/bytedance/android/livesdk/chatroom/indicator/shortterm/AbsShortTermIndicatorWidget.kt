/*
 * Shows short-term icons by running a queue of plans strictly one after another. Each icon list
 * passed to accept cancels the state disposables and goes to the subclass through onStateChanged,
 * together with the previous list. startNextPlan then polls the next plan. runPlan handles each
 * plan type and calls a finish callback, which clears currentPlan and polls again. Timers, merges
 * and animators started by plans are bound to lifetime disposables, and onUnload clears these
 * along with the icon views and the queue. Subclasses supply icon positions through computeRects
 * and run their own CustomPlan types through executePlan.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.bytedance.android.live.core.rxutils.CompletableMerger
import com.bytedance.android.live.core.setting.SettingsFacade
import com.bytedance.android.live.core.utils.doOnEnd
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.arch.mvvm.LifetimeDisposables
import com.bytedance.android.livesdk.arch.mvvm.ValueConsumer
import com.bytedance.android.livesdk.arch.mvvm.ViewModelDisposables
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.utils.DensityUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.math.sign

abstract class AbsShortTermIndicatorWidget : RoomRecyclableWidget(), LifetimeDisposables,
    ValueConsumer<List<ShortTermIcon>> {
    private var shortTermIndicatorManager: ShortTermIndicatorManager? = null
    /**
     * Last list given to accept; it becomes the old list in the next onStateChanged call.
     */
    private var icons = emptyList<ShortTermIcon>()
    private val disposables = ViewModelDisposables()

    /**
     * 待执行计划队列
     */
    val planQueue: Queue<ShortTermPlan> = LinkedList()

    /**
     * 当前执行中的计划
     */
    var currentPlan: ShortTermPlan? = null

    /**
     * 上次Idle状态的时间戳
     */
    private var lastIdleTime = 0L

    /**
     * 小卡片间隙
     */
    var iconSpacing = 0

    /**
     * icon容器View
     */
    protected lateinit var iconLayout: FrameLayout
    /**
     * Fallback size of 36dp, used by measureView when a view has no layoutParams.
     */
    private var defaultSize = 0
    override fun onInit(vararg args: Any?) {
        iconLayout = contentView.findViewById<FrameLayout>(R.id.short_term_icon_layout)!!
        defaultSize = DensityUtils.dpToPx(context, 36f).toInt()
        iconSpacing = DensityUtils.dpToPx(context, 6f).toInt()
    }

    override fun onLoad(vararg args: Any?) {
        // 渲染数据 500ms后开始执行
        planQueue.add(ShortTermPlan.PausePlan(500))
        val roomContext = roomContext ?: return
        shortTermIndicatorManager = roomContext.shortTermIndicatorManager.value as? ShortTermIndicatorManager
        shortTermIndicatorManager?.let {
            bindLifetime(it.subscribe(this))
        }
        bindLifetime(roomContext.isKeyboardOpen.eventStream.subscribe {
            // INVISIBLE keeps the widget's space in the layout while the keyboard is open, unlike
            // GONE.
            contentView?.visibility = if (it.value) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        })
        bindLifetime(Disposables.fromAction {
            iconLayoutView().removeAllViews()
        })
        // Resetting currentPlan here matters because startNextPlan refuses to start while it is
        // non-null.
        bindLifetime(Disposables.fromAction {
            planQueue.clear()
            currentPlan = null
        })
    }

    abstract fun executePlan(plan: ShortTermPlan, finish: () -> Unit)

    abstract fun computeRects(views: List<View>): List<Rect>

    /**
     * The queue moves on only when finish is invoked, so a branch that never calls it blocks every
     * later plan.
     */
    private fun runPlan(plan: ShortTermPlan, finish: () -> Unit) {
        return when (plan) {
            is ShortTermPlan.ThrottlePlan -> {
                val now = System.currentTimeMillis()
                // Example: minGapMs 1000 and the last idle 300ms ago gives diff 300, so finish
                // runs after a 700ms timer.
                val diff = now - lastIdleTime
                if (diff < plan.minGapMs) {
                    val disposable = Observable.timer(plan.minGapMs - diff, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { finish() }
                    bindLifetime(disposable)
                } else {
                    finish.invoke()
                }
                return
            }
            is ShortTermPlan.PausePlan -> {
                val disposable = Observable.timer(plan.milliseconds, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { finish() }
                bindLifetime(disposable)
                return
            }
            is ShortTermPlan.IdlePlan -> {
                lastIdleTime = System.currentTimeMillis()
                finish()
                return
            }
            is ShortTermPlan.LazyPlan -> {
                // The plan is built only when it reaches the head of the queue, so it sees the
                // state at that moment rather than at enqueue time.
                runPlan(plan.initializer(), finish)
                return
            }
            is ShortTermPlan.ParallelPlan -> {
                val temp = ArrayList<CompletableSubject>()
                // All sub-plans start at once; each one completes its own subject, and finish
                // waits for the merge of all of them.
                for (p in plan.plans) {
                    val subject = CompletableSubject.create()
                    runPlan(p) { subject.onComplete() }
                    temp.add(subject)
                }
                // 等待多个计划完成
                val merge = CompletableMerger.merge(temp)
                bindLifetime(merge.subscribe(finish))
                return
            }
            is ShortTermPlan.NotifyPlan -> {
                shortTermIndicatorManager?.dispatchEvent(plan.event)
                finish()
                return
            }
            is ShortTermPlan.PlacePlan -> {
                val newViews = plan.icons.map {
                    it.view
                }
                val children = (0 until iconLayout.childCount).map { iconLayout.getChildAt(it) }
                // Views in both lists stay attached and are only repositioned. Example: children
                // [A, B] and new [B, C] remove A and add C.
                val toRemove = children - newViews
                val toAdd = newViews - children

                if (SettingsFacade.isInitialized()) {
                    // Throws IllegalStateException, but only once settings are initialized.
                    check(toAdd.distinct().size == toAdd.size) {
                        "Duplicate icon views detected"
                    }
                }

                toRemove.forEach { iconLayout.removeView(it) }
                // 计算坐标
                val rects = computeRects(newViews)
                // 添加新视图
                toAdd.forEach {
                    (it.parent as? ViewGroup)?.removeView(it)
                    // The view is detached from its old parent first, because addView rejects a
                    // view that already has a parent.
                    iconLayout.addView(it)
                }

                // 绑定坐标
                for ((view, rect) in newViews.zip(rects)) {
                    // Clears any translation left by a ShiftPlan, so the bound margins alone
                    // decide the final position.
                    view.translationX = 0f
                    view.translationY = 0f
                    ShortTermPatchHolder.bindMargin(view, rect.left, rect.top)
                }

                val add = plan.icons.filter { toAdd.contains(it.view) }
                shortTermIndicatorManager?.let {
                    for (icon in add) {
                        it.dispatchEvent(ShortTermEvent.AddedEvent(icon))
                        // Reported index is the position in the full new list, not among the added
                        // icons only.
                        val index = plan.icons.indexOf(icon)
                        // 上报卡片显示
                        ShortTermIconHelper.reportIconShow(icon, index)
                    }
                }
                finish()
                return
            }
            is ShortTermPlan.ShiftPlan -> {
                val offset = plan.offset
                // 使用 Overshoot 动画
                val animator = ValueAnimator.ofFloat(0f, offset + iconSpacing * sign(offset), offset)
                // 480ms, which is 1.5 times 320.
                animator.duration = 320 * 3L / 2
                animator.interpolator = PathInterpolatorCompat.create(0.42f, 0f, 0.58f, 1f)
                // With no icons the animator still runs for its full duration and acts only as a
                // delay before finish.
                if (plan.icons.isNotEmpty()) {
                    animator.addUpdateListener {
                        val value = it.animatedValue as Float
                        plan.icons.forEach {
                            it.view.translationX = value
                        }
                    }
                }
                animator.doOnEnd {
                    finish()
                }
                // Cancelling on unload stops update callbacks from touching views after the widget
                // is gone.
                val disposable = Disposables.fromAction {
                    animator.cancel()
                }
                bindLifetime(disposable)
                animator.start()
                return
            }
            is ShortTermPlan.PreserveWidthPlan -> {
                (plan.rightmostView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    rightMargin = plan.width
                    plan.rightmostView.layoutParams = this
                }
                finish()
                return
            }
            // 交由子类处理子类独有的Plan
            is ShortTermPlan.CustomPlan -> executePlan(plan, finish)
        }
    }

    private fun startNextPlan() {
        // A new accept never interrupts a running plan; its plans wait until the current one
        // finishes.
        if (currentPlan != null) {
            return
        }
        val plan = planQueue.poll() ?: return
        currentPlan = plan
        runPlan(plan) {
            currentPlan = null
            startNextPlan()
        }
    }

    override fun onUnload() {
        // State disposables are cleared first, then lifetime ones, which also empties the icon
        // layout and the queue.
        clearState()
        clearLifetime()
    }

    abstract fun onStateChanged(old: List<ShortTermIcon>, new: List<ShortTermIcon>)

    override fun accept(data: List<ShortTermIcon>) {
        RoomJsonProvider.getInstance().debug(debugTag, "render: data=$data")
        // 状态改变就立刻取消延时任务
        clearState()
        // The subclass sees the previous and new lists before icons is replaced, then the queue is
        // kicked in case it was idle.
        onStateChanged(icons, data)
        icons = data
        startNextPlan()
    }

    private fun clearState() {
        disposables.clearState()
    }

    private fun clearLifetime() {
        disposables.clearLifetime()
    }

    override fun addLifetimeDisposable(disposable: Disposable) {
        disposables.addLifetimeDisposable(disposable)
    }

    override fun addStateDisposable(disposable: Disposable) {
        disposables.addStateDisposable(disposable)
    }

    fun iconLayoutView(): FrameLayout {
        return iconLayout
    }

    /** The layout that holds the icons. */
    val contentLayout: FrameLayout
        get() = iconLayout

    /** Puts an icon's view into the icon layout and measures it, so its size is known. */
    fun attachView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        iconLayout.addView(view)
        measureView(view)
    }

    fun measureView(iconView: View) {
        // Despite the name, this is a size, either in pixels or a LayoutParams constant.
        // getChildMeasureSpec turns an exact size into EXACTLY and WRAP_CONTENT into AT_MOST of
        // the container width.
        val desiredWidthSpec = iconView.layoutParams?.width ?: defaultSize
        val childWidthSpec =
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(
                    contentView.width,
                    View.MeasureSpec.AT_MOST
                ), 0, desiredWidthSpec
            )

        // The same derivation is applied to height, bounded by the widget's current height.
        val desiredHeightSpec = iconView.layoutParams?.height ?: defaultSize
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(
                contentView.height,
                View.MeasureSpec.AT_MOST
            ), 0, desiredHeightSpec
        )
        iconView.measure(childWidthSpec, childHeightSpec)
    }

    abstract val debugTag: String

    /**
     * Java callers see this method as bindLifetimeOf. It adds to the same lifetime set that
     * onUnload clears.
     */
    @JvmName("bindLifetimeOf")
    fun bindLifetime(disposable: Disposable) {
        disposables.addLifetimeDisposable(disposable)
    }
}
