/*
 * Shows a paged wallet banner with a round indicator, driven by the banner list from a view model
 * shared across the hosting activity. onCreate first looks up the pager and indicator, then
 * subscribes to bannerLiveData. Each non-null list gets a new adapter and reports a show event for
 * the first banner. When the list has more than one item, the indicator is also wired up and the
 * auto-scrolling controller is attached. Pause detaches the controller, and resume attaches it
 * again only if the current adapter holds more than one real item. Each PatchProxy check lets a
 * registered redirect take over or skip the method body.
 */
package com.bytedance.android.live.wallet.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.adapter.WalletBannerAdapter
import com.bytedance.android.live.wallet.analytics.WalletReporter
import com.bytedance.android.live.wallet.banner.BannerAutoScroller as BannerController
import com.bytedance.android.live.wallet.model.BannerItem
import com.bytedance.android.live.wallet.view.RoundIndicatorView
import com.bytedance.android.live.wallet.view.SSViewPager
import com.bytedance.android.live.wallet.viewmodel.MyWalletBannerModel
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WalletBannerWidget : Widget() {

    /**
     * Assigned in initUI during onCreate, so onPause, onResume and the observer depend on onCreate
     * having run first.
     */
    private lateinit var mBanner: SSViewPager
    private lateinit var mIndicatorView: RoundIndicatorView
    /**
     * Created on first access by BannerControllerFactory, so the same controller instance serves
     * every attach and detach call of this widget.
     */
    val mBannerController by lazy(BannerControllerFactory)

    /**
     * Scoped to the hosting FragmentActivity, so other components of that activity get the same
     * model. If context is not a FragmentActivity, the cast throws.
     */
    private val myWalletBannerModel by lazy {
        // When a redirect supports this call, its result is used as the view model instead.
        val proxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 16844)
        if (proxyResult.isSupported) {
            proxyResult.result as MyWalletBannerModel
        } else ViewModelProviders.of(context as FragmentActivity).get(MyWalletBannerModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.layout_banner_item

    override fun onCreate() {
        // A supported redirect skips the whole body, super.onCreate included.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 16849).isSupported) {
            return
        }

        super.onCreate()
        // Must come before updateChange, because the observer writes into mBanner and
        // mIndicatorView.
        initUI()
        updateChange()
    }

    override fun onPause() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 16850).isSupported) {
            return
        }

        super.onPause()
        // The controller is attached again at resume, or when a new banner list with more than
        // one item arrives.
        mBannerController.detach(mBanner)
    }

    override fun onResume() {
        super.onResume()
        // The safe cast gives null when no list has been delivered yet, so nothing is attached.
        val adapter = mBanner.adapter as? WalletBannerAdapter
        // Mirrors the size rule in the observer. For example, a one-banner adapter stays detached
        // because it never auto-scrolls.
        if (adapter != null && adapter.getRealItemCount() > 1) {
            mBannerController.attach(mBanner, adapter)
        }
    }

    private fun initUI() {
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 16847).isSupported) {
            mBanner = contentView.findViewById(R.id.banner)
            mIndicatorView = contentView.findViewById(R.id.round_indicator)
        }
    }

    private fun updateChange() {
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 16852).isSupported) {
            // 1.订阅ViewModel
            myWalletBannerModel.bannerLiveData.observe(this,
                object : Observer<List<BannerItem>> {
                    override fun onChanged(t: List<BannerItem>?) {
                        // Inside the observer, this is the Observer object, while
                        // changeQuickRedirect resolves to the widget's companion field. A null
                        // list keeps the previous adapter.
                        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 16845).isSupported && t != null) {
                            // 2.传递adapter
                            val adapter = WalletBannerAdapter(t, context)
                            mBanner.setAdapter(adapter)

                            if (t.isNotEmpty()) {
                                // Only the first banner's id is reported, once per emission. An
                                // empty list still sets an empty adapter but reports nothing.
                                WalletReporter.instance.reportEvent("cash_banner_show", "banner_id", t[0].bannerId.toString())
                            }

                            // For example, three banners give a visible indicator with count 3 and
                            // an attached controller, while one banner hides the indicator.
                            if (t.size > 1) {
                                mIndicatorView.viewPager = mBanner
                                mIndicatorView.visibility = View.VISIBLE
                                mIndicatorView.count = t.size
                                // Lays the indicator out again so it fits the new dot count.
                                mIndicatorView.requestLayout()
                                mBannerController.attach(mBanner, adapter)
                            } else {
                                mIndicatorView.visibility = View.GONE
                            }

                        }
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Exposed as a static field and passed to every PatchProxy call in the widget.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Serves as the lazy initializer, so invoke runs once, on the first use of mBannerController.
     */
    private object BannerControllerFactory : () -> BannerController {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): BannerController {
            // A supported redirect supplies the controller. Otherwise a new BannerController is
            // created.
            val proxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 16843)
            if (proxyResult.isSupported) {
                return proxyResult.result as BannerController
            }
            return BannerController()
        }
    }
}
