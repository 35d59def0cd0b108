/*
 * A bottom dialog fragment that fetches the guest panel channel of effect categories, shows
 * loading, empty or error states in a status view, and hands the categories to a lazily built page
 * adapter shown in a RecyclerView. Every method first calls PatchProxy.proxy with its own number,
 * and when the returned result reports isSupported, that result replaces the method's own work.
 * onStart runs loadCategories on each start, and a successful load fills the categories field.
 * showGestureGuide later scans that field to find the category of a chosen sticker and show its
 * tip message once per category id. Views come from an id cache that onDestroyView clears, and a
 * dismiss listener set from outside runs before the superclass's onDismiss.
 */
package com.bytedance.android.live.effect.sticker.ui.gestureV3

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.BaseDialogFragmentV2
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.effect.api.EffectManagerBridge
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.EffectStore
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.ui.StickerDialog
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class LiveGestureMagicDialogFragmentVCD : BaseDialogFragmentV2(), StickerDialog {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in the class, including those made from the nested
         * factory objects, the channel listener and the click listeners.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Used as the lazy initializer for pageAdapter, so it runs at most once per fragment; the
     * proxy result may supply the adapter instead of a new instance.
     */
    private object PageAdapterFactory : () -> LiveGestureMagicPageAdapterVCD {
        override fun invoke(): LiveGestureMagicPageAdapterVCD {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9746)
            return if (result.isSupported) {
                result.result as com.bytedance.android.live.effect.sticker.ui.gestureV3.LiveGestureMagicPageAdapterVCD
            } else {
                LiveGestureMagicPageAdapterVCD()
            }
        }
    }

    /**
     * Kotlin's default lazy is synchronized. The adapter is built on the first getPageAdapter
     * call, which is either in onViewCreated or in a channel load callback.
     */
    private val pageAdapter: Lazy<LiveGestureMagicPageAdapterVCD> = lazy(PageAdapterFactory)
    /**
     * Set only by setOnDismissListener; while null, onDismiss just calls the superclass.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private object EffectControllerFactory : () -> EffectStore {
        override fun invoke(): EffectStore {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9748)
            return if (result.isSupported) {
                result.result as EffectStore
            } else {
                LiveEffectManager.provider.effectStore()
            }
        }
    }

    /**
     * The store is fetched from the provider on the first getEffectController call and the same
     * instance is returned afterwards.
     */
    private val effectController: Lazy<EffectStore> = lazy(EffectControllerFactory)

    // Views looked up by id, kept until the fragment's view is destroyed.
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Null until a channel load returns a non-empty list, and replaced by each later successful
     * load; showGestureGuide does nothing while it is null.
     */
    @JvmField
    var categories: List<EffectCategoryResponse>? = null

    /**
     * On a miss the view is searched under the fragment's root and stored. For example, the first
     * call for the status view id runs findViewById, and a second call returns the stored view
     * without searching.
     */
    fun findCachedView(i: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(i), this, patchRedirect, false, 9768)
        if (result.isSupported) {
            return result.result as View?
        }
        // The map is created on first lookup and is only cleared, never dropped, when the view is
        // destroyed.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var target = viewCache!![Integer.valueOf(i)]
        // A stored null counts as a miss, so an id that was not found before is searched again.
        if (target == null) {
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            val theRoot = view ?: return null
            target = theRoot.findViewById(i)
            viewCache!![Integer.valueOf(i)] = target
        }
        return target
    }

    fun getPageAdapter(): LiveGestureMagicPageAdapterVCD {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9759)
        return if (result.isSupported) {
            result.result as com.bytedance.android.live.effect.sticker.ui.gestureV3.LiveGestureMagicPageAdapterVCD
        } else {
            pageAdapter.value
        }
    }

    /**
     * Finds the first category holding the sticker's effect and, if that category's id is not yet
     * marked true in the persisted map, marks it and shows the category's tip. For example, with
     * categories A and B where only B lists the sticker's effectId, B is matched; a tag "tip:x" on
     * B shows "x" and saves the map.
     */
    fun showGestureGuide(stickerModel: StickerModel) {
        if (PatchProxy.proxy(arrayOf<Any>(stickerModel), this, patchRedirect, false, 9766).isSupported) {
            return
        }
        val theCategories = categories ?: return
        var matchedCategory: EffectCategoryResponse? = null
        // The labelled break stops at the first match, so a sticker listed in several categories
        // is credited to the earliest one.
        y@ for (category in theCategories) {
            val totalEffects = category.getTotalEffects()
            val z: Boolean
            val result = PatchProxy.proxy(
                arrayOf<Any>(stickerModel, totalEffects),
                this,
                patchRedirect,
                false,
                9764,
            )
            z = if (result.isSupported) {
                result.result as Boolean
            } else {
                // Compares the sticker's effectId with each effect's id; an empty effect list
                // gives false and the loop moves on.
                totalEffects.any { effect ->
                    stickerModel.effectId == effect.getEffectId()
                }
            }
            if (z) {
                matchedCategory = category
                break@y
            }
        }
        // No matching category means no message and no change to the stored map.
        val category = matchedCategory ?: return
        val gestureGuideMap =
            LivePluginProperties.SHOW_GUIDE_GESTURE_MAGIC_V2.value
        // True unless the id maps to exactly Boolean.TRUE, so a missing key or a false value both
        // lead to showing the tip.
        if (!gestureGuideMap.containsKey(category.getId()) || gestureGuideMap[category.getId()] != java.lang.Boolean.TRUE) {
            gestureGuideMap[category.getId()] = java.lang.Boolean.TRUE
            val panelTipSecTag = getPanelTipSecTag(category)
            if (panelTipSecTag != null) {
                LiveEffectManager.provider.effectService().showMessage(panelTipSecTag)
                // The property is assigned only when a tip tag was found and its message shown.
                LivePluginProperties.SHOW_GUIDE_GESTURE_MAGIC_V2.value = gestureGuideMap
            }
        }
    }

    // Takes the first "tip" tag of the category and returns its part after the "tip" prefix.
    private fun getPanelTipSecTag(category: EffectCategoryResponse): String? {
        // Example: tags ["hot", "tip:a:b"] pick "tip:a:b", split into ["tip", "a", "b"], and
        // return "a". A bare "tip" tag splits to ["tip"] and gives null, as does a category with
        // no tag starting with "tip".
        val result = PatchProxy.proxy(arrayOf<Any>(category), this, patchRedirect, false, 9758)
        return if (result.isSupported) {
            result.result as String?
        } else {
            category.getTags().firstOrNull { it.startsWith("tip") }
                ?.let { tag ->
                    tag.split(":").firstOrNull { !StringUtils.equal("tip", it) }
                }
        }
    }

    fun getEffectController(): EffectStore {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9761)
        return if (result.isSupported) {
            result.result as EffectStore
        } else {
            effectController.value
        }
    }

    /**
     * Called from onStart and from the retry view's click. It shows the loading state and then
     * asks the panel loader for the guest panel channel, and the callbacks below switch the status
     * view.
     */
    fun loadCategories() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9752).isSupported) {
            return
        }
        (findCachedView(2131174563) as LoadingStatusView).showLoading()
        LiveEffectManager.provider.panelLoader().fetchChannel(
            EffectConstants.GUEST_PANEL_TITLE,
            object : EffectManagerBridge.ChannelListener {
                override fun onChannelLoaded(effectChannelResponse: EffectChannelResponse?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(effectChannelResponse),
                            this,
                            patchRedirect,
                            false,
                            9751,
                        ).isSupported
                    ) {
                        return
                    }
                    // The fetch is asynchronous; if the fragment was detached or hidden, or lost
                    // its view meanwhile, the callback leaves the views alone.
                    if (!isContentReady()) {
                        return
                    }
                    val list = if (effectChannelResponse != null) effectChannelResponse.getCategoryResponseList() else null
                    // A null response, a null list or an empty list all show the empty state and
                    // keep the previous categories.
                    if (effectChannelResponse == null || list == null || list.isEmpty()) {
                        (findCachedView(2131174563) as LoadingStatusView).showEmpty()
                    } else {
                        // The same list goes to the field read by showGestureGuide and to the
                        // adapter that renders the pages.
                        categories = effectChannelResponse.getCategoryResponseList()
                        (findCachedView(2131174563) as LoadingStatusView).hideCurrentStatus()
                        (findCachedView(2131174563) as LoadingStatusView).setVisibility(
                            8,
                        )
                        getPageAdapter().categories = effectChannelResponse.getCategoryResponseList()
                        // With three or more categories the dialog height grows from the 208 dp
                        // set in onActivityCreated to 272 dp, keeping the same width argument.
                        if (effectChannelResponse.getCategoryResponseList().size >= 3) {
                            val dialog = getDialog()
                            if (dialog != null) {
                                val window = dialog.getWindow()
                                if (window != null) {
                                    window.setLayout(
                                        -1,
                                        ResourceUtils.dp2px(272f),
                                    )
                                }
                            }
                        }
                    }
                }

                // The status view's error view is the retry view built in onViewCreated, so
                // tapping it calls loadCategories again.
                override fun onError() {
                    if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9750).isSupported) {
                        return
                    }
                    if (!isContentReady()) {
                        return
                    }
                    (findCachedView(2131174563) as LoadingStatusView).showError()
                }
            },
        )
    }

    /**
     * True only when the fragment is added, not hidden, and still has a view; the channel
     * callbacks use it before touching views.
     */
    fun isContentReady(): Boolean {
        val isReady: Boolean
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9767)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (isAdded() && !isHidden) {
            val theRoot = view
            if (theRoot != null) {
                isReady = true
                return isReady
            }
        }
        isReady = false
        return isReady
    }

    /**
     * False while no dialog exists, for example before the fragment has created one.
     */
    override fun isShowing(): Boolean {
        val z: Boolean
        val result = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9765)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val dialog = getDialog()
        z = dialog?.isShowing() ?: false
        return z
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 9769).isSupported) {
            return
        }
        val dialog = getDialog()
        if (dialog != null) {
            // The dialog has no title already (STYLE_NO_TITLE, set in onCreate); the DialogFragment has set
            // its content by now, and a window feature requested after the content throws.
            dialog.setCanceledOnTouchOutside(true)
        }
        // The window settings below are applied after the superclass call, once the dialog set-up
        // there has run.
        super.onActivityCreated(savedInstanceState)
        val shownDialog = getDialog()
        if (shownDialog != null) {
            val window = shownDialog.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setGravity(Gravity.BOTTOM)
                // Starting height of the panel; a load with three or more categories raises it to
                // 272 dp.
                window.setLayout(-1, ResourceUtils.dp2px(208f))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 9755).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle must be called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(1, 2131494100)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            patchRedirect,
            false,
            9762,
        )
        return if (result.isSupported) {
            result.result as View?
        } else {
            // Inflated without attaching; the container only supplies layout parameters.
            inflater.inflate(2131693103, container, false)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9771).isSupported) {
            return
        }
        super.onDestroyView()
        // Drop the cached views of the destroyed view hierarchy.
        if (!PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9753).isSupported) {
            viewCache?.clear()
        }
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any>(dialogInterface), this, patchRedirect, false, 9770).isSupported) {
            return
        }
        // The outside listener is told first, then the superclass handles the dismiss.
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialogInterface)
        }
        super.onDismiss(dialogInterface)
    }

    override fun onStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9756).isSupported) {
            return
        }
        super.onStart()
        // Runs on every start, so coming back to the dialog fetches the channel again.
        loadCategories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, patchRedirect, false, 9760).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(2131174563) as LoadingStatusView)
            .setOnClickListener(NoOpClickListener)
        // Inflated with no parent and used as the status view's error view; its click reruns the
        // channel load.
        val retryView = LayoutInflater.from(getContext())
            .inflate(2131693151, null, false)
        retryView.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 9749).isSupported) {
                    return
                }
                loadCategories()
            }
        })
        (findCachedView(2131174563) as LoadingStatusView).setBuilder(
            LoadingStatusView.Builder.createDefault(requireContext())
                .setProgressSize(UIUtils.dip2Px(getContext(), 56f).toInt())
                .setErrorView(retryView),
        )
        (findCachedView(2131168616) as RecyclerView).setAdapter(getPageAdapter())
        (findCachedView(2131168616) as RecyclerView).setLayoutManager(
            LinearLayoutManager(
                getContext(),
                1,
                false,
            ),
        )
        // The page listener has its own proxy check, so the proxy can skip wiring it while the
        // rest of the view setup still runs; the listener holds a reference to this fragment.
        if (!PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 9763).isSupported) {
            getPageAdapter().pageListener = GestureSelectChangeListener(this)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept, and it is used by onDismiss.
     */
    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        if (PatchProxy.proxy(arrayOf<Any>(onDismissListener), this, patchRedirect, false, 9757).isSupported) {
            return
        }
        dismissListener = onDismissListener
    }

    // Consumes clicks on the status view.
    private object NoOpClickListener : View.OnClickListener {
        /**
         * Left empty so that a click on the status view does nothing.
         */
        override fun onClick(v: View) {
        }
    }
}
