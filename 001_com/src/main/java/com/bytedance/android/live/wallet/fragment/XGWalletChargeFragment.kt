/*
 * A full-screen wallet page that shows the user's coin balance and a grid of diamond recharge
 * deals, and lets the user buy one. onCreateView inflates and wires the views, then creates a
 * PayPresenter fed by ChargeDealProvider and attaches this fragment to it as its LoadingDialog.
 * The presenter reports back through the overrides here: deal lists go to onDealsLoaded, payment
 * progress to showLoading and dismissLoading, success to onOrderChecked, and failures to the error
 * callbacks. The balance text is updated by BalanceRefresher, which listens to the wallet center's
 * balance stream, and onResume reloads both the balance and the deals. Nearly every method first
 * asks PatchProxy.proxy and returns early when that call reports the invocation as supported.
 */
package com.bytedance.android.live.wallet.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.utils.WindowUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.statusbar.StatusBarTint
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.adapter.ReChargeHalDialogListAdapter
import com.bytedance.android.live.wallet.api.DealProvider
import com.bytedance.android.live.wallet.api.WalletApi
import com.bytedance.android.live.wallet.mvp.view.LoadingDialog
import com.bytedance.android.live.wallet.entrance.RechargeDialogViewHolder
import com.bytedance.android.live.wallet.model.CheckOrderOriginalResult
import com.bytedance.android.live.wallet.mvp.presenter.PayPresenter
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.event.BalanceChangeEvent
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.widget.LoadingWidgetDialog
import com.bytedance.android.livesdkapi.depend.model.CustomChargeDeal
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct
import com.bytedance.android.livesdkapi.depend.model.PayRequest
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Implements LoadingDialog so that PayPresenter, once given this fragment through attachView, can
 * drive the loading dialog, the status view and the toasts from its own callbacks.
 */
class XGWalletChargeFragment : Fragment(), LoadingDialog {
    /**
     * PatchProxy.proxy reads this redirect slot at the top of the fragment's methods; each call
     * also passes a fixed numeric argument, which this code never interprets.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in onCreateView before any other view work; reading it earlier throws
     * UninitializedPropertyAccessException, and dealHelper is built from it.
     */
    private lateinit var rootView: View
    private var closeView: View? = null
    private var billView: View? = null
    /**
     * Hidden (GONE) when the view is created and made VISIBLE only once onDealsLoaded receives a
     * non-empty deal list.
     */
    private var contentView: View? = null
    private var balanceText: TextView? = null
    private var coinIcon: HSImageView? = null
    private var dealGrid: GridLayout? = null
    private var rechargeTip: TextView? = null
    private var loadingStatus: LoadingStatusView? = null
    /**
     * Created on the first showLoading call and then reused for later calls.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Holds the last value passed to setBalance, even when the text shows 0 for a logged-out user.
     */
    private var balance: Long = 0
    private var dealHelper: RechargeDialogViewHolder? = null
    private var cache: HashMap<*, *>? = null
    var presenter: PayPresenter? = null
    /**
     * Uptime in milliseconds of the last accepted deal tap; it starts at 0, so the first tap
     * passes whenever uptime is past one second.
     */
    var lastClickTime: Long = 0
    /**
     * Stays "0" unless onCreateView finds the activity in landscape and sets "1"; the value goes
     * into click reports and into dealHelper.
     */
    internal var roomOrientation = "0"
    /**
     * Handed to RechargeDialogViewHolder, which calls it when a deal is tapped; each accepted tap
     * starts a charge and then logs a click event.
     */
    var dealClickListener: ReChargeHalDialogListAdapter.DealClickListener =
        object : ReChargeHalDialogListAdapter.DealClickListener {
            override fun onDealClick(deal: DiamondProduct) {
                if (PatchProxy.proxy(arrayOf(deal), this, patchRedirect, false, 16477).isSupported)
                    return
                // uptimeMillis only moves forward and ignores wall-clock changes. Example: taps at
                // 5000 and 5600 differ by 600, so the second is dropped; a tap at 6100 is 1100
                // after the accepted one at 5000 and goes through, because lastClickTime changes
                // only on accepted taps.
                val curTime = SystemClock.uptimeMillis()
                // ignore clicks within one second of the previous one
                if (curTime - lastClickTime < 1000) return
                lastClickTime = curTime
                // If presenter is still null, nothing is charged, but the click below is still
                // reported.
                presenter?.charge(deal, false, 0L)
                reportRechargeClick(deal)
            }
        }

    /**
     * Groups digits in threes using the default locale's symbols, e.g. 1234567 becomes "1,234,567"
     * and -1500 becomes "-1,500".
     */
    private fun formatBalance(l: Long): CharSequence {
        val result = PatchProxy.proxy(
            arrayOf(l),
            this,
            patchRedirect,
            false,
            16504
        )
        if (result.isSupported) return result.result as CharSequence
        val balanceFormat = DecimalFormat("#,###")
        return balanceFormat.format(BigDecimal.valueOf(l))
    }

    /**
     * ApiException2 carries a server prompt that is shown as it is; any other exception falls back
     * to the generic network error text.
     */
    private fun showError(e: Exception) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 16489).isSupported) return
        if (e is ApiException2) {
            ToastUtils.showToast(e.prompt)
        } else {
            ToastUtils.showToast(R.string.network_error)
        }
    }

    /**
     * The loading state is shown only while the grid has no children, so a refresh after a
     * successful load keeps the old deals on screen. A null grid counts as empty.
     */
    private fun refreshData() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16494).isSupported) return
        loadingStatus?.let {
            if ((dealGrid?.childCount ?: 0) == 0) {
                it.showLoading()
            }
        }
        presenter?.refresh()
    }

    private fun reportRechargeClick(deal: DiamondProduct?) {
        // A null deal returns here, before any tracking parameters are built.
        if (PatchProxy.proxy(arrayOf(deal), this, patchRedirect, false, 16493).isSupported || deal == null)
            return
        val params = HashMap<String, String>()
        // money is the total diamonds received, e.g. 60 bought plus 6 given reports "66".
        params["money"] = (deal.diamondCount + deal.givingCount).toString()
        params["room_orientation"] = roomOrientation
        // Custom deals report their paidPrice as money_paid, while official deals report price.
        if (deal is CustomChargeDeal) {
            params["event_module"] = "customized"
            params["money_paid"] = deal.paidPrice.toString()
        } else {
            params["event_module"] = "official"
            params["money_paid"] = deal.price.toString()
        }
        params["charge_reason"] = "click"
        // Matches the "click" and "my_profile" values given to PayPresenter and to dealHelper.
        params["request_page"] = "my_profile"
        EventTracker.get().track("livesdk_recharge_click", params, ReportBuilder::class.java, Room::class.java)
    }

    /**
     * Holds only the redirect slot used by the static-style guard (null target, true flag) around
     * the dialog's dismiss call in dismissLoading.
     */
    class DismissPatch {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Singleton handed to PayPresenter as its source of deals; each fetchDeals call builds a new
     * diamond list request through WalletApi, passing argument 1.
     */
    object ChargeDealProvider : DealProvider {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        override fun fetchDeals(): Observable<DiamondPanelResponse> {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                16472
            )
            if (result.isSupported) {
                return result.result as Observable<DiamondPanelResponse>
            }
            return ApiServiceProvider.getInstance()
                .getService(WalletApi::class.java)
                .getWebcastDiamondList(1)
                .compose(RxUtils.createSubject())
        }
    }

    /**
     * Set on the status view's error view, so tapping it retries by calling the presenter's
     * refresh directly, without the loading state that refreshData shows.
     */
    class RechargeClickListener(private val fragment: XGWalletChargeFragment) :
        View.OnClickListener {
        override fun onClick(txt: View) {
            if (PatchProxy.proxy(arrayOf(txt), this, patchRedirect, false, 16476).isSupported) return
            fragment.presenter.let {
                it?.refresh()
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Logs a bill-click event, then passes the charge record URL from the
     * LIVE_WALLET_CHARGE_RECORD_URL setting to the room service's action handler with the
     * fragment's context.
     */
    class BillClickListener(private val fragment: XGWalletChargeFragment) :
        View.OnClickListener {
        override fun onClick(img: View) {
            if (PatchProxy.proxy(arrayOf(img), this, patchRedirect, false, 16475).isSupported) return
            EventTracker.get().track("livesdk_wallet_bill_click")
            ServiceManager.getService(RoomService2::class.java).actionHandler().handle(
                fragment.context,
                LiveSettingKeys.LIVE_WALLET_CHARGE_RECORD_URL.value
            )
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Finishes the whole host activity rather than just removing the fragment; when the fragment
     * is detached, activity is null and the tap does nothing.
     */
    class CloseClickListener(private val fragment: XGWalletChargeFragment) :
        View.OnClickListener {
        override fun onClick(img: View) {
            if (PatchProxy.proxy(arrayOf(img), this, patchRedirect, false, 16474).isSupported) return
            fragment.activity?.finish()
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the payment agreement in a full-screen web page. A second PatchProxy check against the
     * fragment's own slot can also stop it, and a null context leaves the tap with no effect.
     */
    class AgreementClickListener(private val fragment: XGWalletChargeFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 16478).isSupported) return
            if (PatchProxy.proxy(
                    arrayOf("https://agreement.example/videolive/fe/pay-agreement/"),
                    fragment,
                    XGWalletChargeFragment.patchRedirect,
                    false,
                    16496
                ).isSupported
            ) return
            fragment.context?.let {
                ServiceManager.getService(BrowserService::class.java).buildFullScreenWebPage(
                    it,
                    "https://agreement.example/videolive/fe/pay-agreement/"
                ).open()
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The int argument is not used by the body. The dialog is made non-cancelable and stays up
     * until dismissLoading hides it.
     */
    override fun showLoading(int: Int) {
        if (PatchProxy.proxy(arrayOf(int), this, patchRedirect, false, 16480).isSupported)
            return
        if (loadingDialog == null) {
            loadingDialog = LoadingWidgetDialog(this.activity)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    /**
     * No work is done here; the loading state for deals is shown by refreshData.
     */
    override fun onLoadStart() {
    }

    override fun onDataLoaded(obj: PayRequest) {
        if (PatchProxy.proxy(arrayOf(obj), this, patchRedirect, false, 16488).isSupported)
            return
    }

    override fun showNetworkError() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16481).isSupported)
            return
        ToastUtils.showToast(R.string.ttlive_charge_pay_net_error)
    }

    /**
     * Switches the status view to its error view, whose tap listener retries the load.
     */
    override fun onLoadFailed(e: Exception, code: Int) {
        if (PatchProxy.proxy(arrayOf(e, 0), this, patchRedirect, false, 16484).isSupported)
            return
        loadingStatus?.showError()
    }

    override fun onLoadError(obj: Exception) {
        if (PatchProxy.proxy(arrayOf(obj), this, patchRedirect, false, 16497).isSupported) return
        showError(obj)
    }

    /**
     * After a checked order, this posts a BalanceChangeEvent with the amount and shows a success
     * toast. It then refreshes the wallet center, whose balance stream updates the text through
     * BalanceRefresher, and reloads the deals.
     */
    override fun onOrderChecked(rechargeAmount: Int, result: CheckOrderOriginalResult?) {
        if (PatchProxy.proxy(arrayOf(rechargeAmount, result), this, patchRedirect, false, 16503).isSupported)
            return
        EventBus.get().post(BalanceChangeEvent(rechargeAmount))
        ToastUtils.showToast(R.string.ttlive_charge_success)
        ServiceManager.getService(IWalletService::class.java).walletCenter().refresh()
        refreshData()
    }

    override fun onActionError(error: Exception, payType: Int) {
        if (PatchProxy.proxy(arrayOf(error, payType), this, patchRedirect, false, 16500).isSupported)
            return
        showError(error)
    }

    /**
     * A logged-out user always sees 0: a balance of 2500 shows "2,500" when logged in and "0"
     * otherwise. Before the views exist, balanceText is null and only the field changes.
     */
    fun setBalance(balance: Long) {
        if (PatchProxy.proxy(arrayOf(balance), this, patchRedirect, false, 16483).isSupported)
            return
        this.balance = balance
        var isLogin = ServiceManager.getService(UserHostService::class.java).user().isLogin
        balanceText?.text = formatBalance(if (isLogin) balance else 0)
    }

    /**
     * A null response, a null list or an empty list all show the empty view and leave contentView
     * as it was, which is GONE at first. Otherwise the deals are bound, the content is shown and
     * the status overlay is hidden.
     */
    override fun onDealsLoaded(response: DiamondPanelResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 16498).isSupported) return
        if (response == null || response.diamonds == null || Lists.isEmpty(response.diamonds)) {
            loadingStatus?.showEmpty()
        } else {
            dealHelper?.bind(response)
            UIUtils.setViewVisibility(contentView, View.VISIBLE)
            loadingStatus?.hideCurrentStatus()
        }
    }

    /**
     * The dialog is dismissed only when it exists and is showing. If the inner guard reports the
     * call as supported, return@let skips only the dismiss.
     */
    override fun dismissLoading() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16505).isSupported)
            return
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.let {
                if (PatchProxy.proxy(arrayOf(it), null, DismissPatch.patchRedirect, true, 16471).isSupported)
                    return@let
                it.dismiss()
            }
        }
    }

    override fun onEmptyClick() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 16482).isSupported)
            return
        super.onCreate(savedInstanceState)
    }

    /**
     * After inflating, three guarded blocks run in turn: views, status bar, agreement tip and
     * status builder; then the presenter and balance subscription; then orientation, the deal
     * holder and the listeners. Each block can be skipped on its own, but rootView is always
     * returned. The presenter must exist before deal taps arrive, and roomOrientation is settled
     * before the holder receives it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this, patchRedirect, false, 16486
        )
        if (result.isSupported) {
            return result.result as View
        }
        val layoutResId = R.layout.ttlive_view_xg_wallet_charge
        rootView = inflater.inflate(layoutResId, container, false)
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16479).isSupported) {
            // Any exception from tinting the status bar is swallowed, so a failure leaves the
            // default color and view creation goes on.
            try {
                StatusBarTint.setStatusBarColor(activity, ResourceUtils.getAppColor(R.color.ttlive_xg_black_activity_bg))
            } catch (ex: Exception) {
            }
            WindowUtils.setTransparent(activity?.window)
            closeView = rootView.findViewById(R.id.x_close_image_view)
            billView = rootView.findViewById(R.id.bill_image_view)
            contentView = rootView.findViewById(R.id.main_container)
            balanceText = rootView.findViewById(R.id.balance_text_view)
            coinIcon = rootView.findViewById(R.id.balance_icon_image)
            dealGrid = rootView.findViewById(R.id.deal_grid_layout)
            rechargeTip = rootView.findViewById(R.id.tv_charge_tip)
            loadingStatus = rootView.findViewById(R.id.loading_status_view)
            UIUtils.setViewVisibility(contentView, View.GONE)
            ImageLoader.load(
                coinIcon,
                LiveSettingKeys.LIVE_VCD_COIN_BEAN.value.icCoin
            )
            if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16491).isSupported) {
                val prompt = ResourceUtils.getAppString(R.string.ttlive_recharge_tab_bottom_tips)
                val appAgreement = ResourceUtils.getAppString(R.string.ttlive_recharge_tab_agreement)
                // The color span covers exactly the agreement part: with a prompt of 10 characters
                // and an agreement of 4, it spans 10 to 14. The click listener covers the whole
                // TextView, not just the colored part.
                val promptAndAgreement = "$prompt$appAgreement"
                val spannableStringBuilder = SpannableStringBuilder.valueOf(promptAndAgreement)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ResourceUtils.getAppColor(R.color.ttlive_recharge_tab_blue)),
                    prompt.length, prompt.length + appAgreement.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                rechargeTip?.text = spannableStringBuilder
                rechargeTip?.setOnClickListener(AgreementClickListener(this))
            }
            // The refresh is started and getCoins is read right away, so the first value shown is
            // whatever the wallet center already holds; newer values arrive through balanceStream.
            ServiceManager.getService(IWalletService::class.java).walletCenter().refresh()
            val walletCenter = ServiceManager.getService(IWalletService::class.java).walletCenter()
            setBalance(walletCenter.getCoins())
            // These views are inflated with no parent. The empty layout's root is cast to
            // TextView, so if that layout's root is another view type, the cast throws
            // ClassCastException.
            val errorView = LayoutInflater.from(context).inflate(R.layout.ttlive_layout_error_view, null)
            val loadingView = LayoutInflater.from(context).inflate(R.layout.ttlive_loading_layout_recharge, null)
            val emptyView =
                LayoutInflater.from(ResourceUtils.getAppContext()).inflate(R.layout.ttlive_empty_view_recharge, null)
            val emptyTxt = emptyView as TextView
            errorView.setOnClickListener(RechargeClickListener(this))
            emptyTxt.text = ResourceUtils.getAppString(R.string.ttlive_wallet_nodata)
            loadingStatus?.setBuilder(
                LoadingStatusView.Builder.createDefault(requireContext())
                    .setEmptyView(emptyTxt)
                    .setErrorView(errorView)
                    .setLoadingView(loadingView)
            )
        }
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16499).isSupported) {
            // The "click" and "my_profile" arguments match the charge_reason and request_page that
            // reportRechargeClick sends.
            presenter = PayPresenter(
                activity,
                ChargeDealProvider, "click", "my_profile", 0
            )
            presenter?.attachView(this)
            // AutoDispose.bind(this) ties the subscription to the fragment's lifecycle, and stream
            // errors go to the shared RxUtils error consumer.
            ServiceManager.getService(IWalletService::class.java).walletCenter().balanceStream()
                .`as`(AutoDispose.bind(this))
                .subscribe(BalanceRefresher(this), RxUtils.getErrorConsumer())
        }
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16485).isSupported) {
            // Each part of the chain is null-checked before the orientation is compared; any other
            // orientation leaves roomOrientation at its current value.
            if (activity != null && activity!!.resources != null && activity!!.resources.configuration != null && activity!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                roomOrientation = "1"
            }

            // The inner guard below checks the holder's own redirect slot, with the holder as
            // target, before setting its page and orientation.
            dealHelper = RechargeDialogViewHolder(rootView, dealClickListener)
            dealHelper?.let {
                val requestPage = "my_profile"
                // This local copy shadows the field and holds the value decided just above.
                val roomOrientation = roomOrientation
                if (!PatchProxy.proxy(
                        arrayOf(requestPage, roomOrientation), it,
                        RechargeDialogViewHolder.patchRedirect, false, 16741
                    ).isSupported
                ) {
                    dealHelper?.requestPage = requestPage
                    dealHelper?.roomOrientation = roomOrientation
                }
            }

            closeView?.setOnClickListener(CloseClickListener(this))
            billView?.setOnClickListener(BillClickListener(this))
        }
        return rootView
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16492).isSupported) return
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16506).isSupported) return
        super.onDestroyView()
        // Clears cache only after the base class has torn down the view, and only when this guard
        // does not take over.
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16495).isSupported) {
            cache?.clear()
        }
    }

    /**
     * Each time the page returns to the foreground, the wallet center is refreshed and the deals
     * are reloaded, so results from the bill page or a payment flow show up.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16502).isSupported) return
        super.onResume()

        ServiceManager.getService(IWalletService::class.java).walletCenter().refresh()

        refreshData()
    }

    /**
     * Ignores the value emitted by the balance stream, even a null one, and rereads getCoins from
     * the wallet center each time. A second guard against the fragment's slot can also stop the
     * update.
     */
    class BalanceRefresher(private val fragment: XGWalletChargeFragment) :
        Consumer<Long?> {
        override fun accept(arg: Long?) {
            if (PatchProxy.proxy(arrayOf(arg), this, patchRedirect, false, 16473).isSupported) return
            if (PatchProxy.proxy(
                    arrayOf(),
                    fragment,
                    XGWalletChargeFragment.patchRedirect,
                    false,
                    16487
                ).isSupported
            ) return

            val walletService = ServiceManager.getService(IWalletService::class.java).walletCenter()
            val coin = walletService.getCoins()
            fragment.setBalance(coin)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
