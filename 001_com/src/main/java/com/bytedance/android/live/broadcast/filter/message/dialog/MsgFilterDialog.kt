/*
 * Shows the message filter settings in a bottom dialog and opens a sub-dialog to change each one.
 * onCreateView inflates and binds the views, and initView renders them and attaches small listener
 * classes that call back into the dialog. Rendering goes through refreshViews, which reads the
 * MessageFilterManager singleton. It runs at creation, on a data-center config update while the
 * dialog is resumed, after a successful retry request and after the fans-only switch is turned
 * off. On dismiss, the current settings and room details are sent as an analytics event.
 */
package com.bytedance.android.live.broadcast.filter.message.dialog

import com.bytedance.android.live.broadcast.R

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.broadcast.filter.message.model.ChatFilterSetting
import com.bytedance.android.live.broadcast.filter.message.model.GiftFilterSetting
import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Bottom dialog that shows the message filter settings held by MessageFilterManager. While
 * resumed, it re-renders when the data center posts "data_anchor_filter_config_update".
 */
class MsgFilterDialog : LiveDialogFragment(), Observer<KVData> {
  /**
   * These views are bound in onCreateView. Reading any of them earlier throws
   * UninitializedPropertyAccessException. rootView is also used by onActivityCreated and
   * refreshViews.
   */
  private lateinit var rootView: View
  private lateinit var eachGiftValue: TextView
  lateinit var onlySeeFans: LiveSwitchButton
  private lateinit var fansLevelValue: TextView
  private lateinit var userLevelValue: TextView
  private lateinit var sumGiftValue: TextView

  override fun onCreate(savedInstanceState: Bundle?) {
    // Every method here starts this way: when PatchProxy reports the call as supported, the body
    // is skipped. Methods with a result return the proxied result instead.
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 2311).isSupported) {
      return
    }
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.Live_Theme_Dialog_Transparent)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val patch = PatchProxy.proxy(
      arrayOf(inflater, container, savedInstanceState),
      this,
      patchRedirect,
      false,
      2316
    )
    if (patch.isSupported) {
      return patch.result as View
    }
    // The layout is inflated with attachToRoot false, so the fragment attaches it. The value views
    // are looked up before initView, because initView renders into them and attaches their
    // listeners.
    rootView = inflater.inflate(R.layout.ttlive_msg_filter_dialog, container, false)
    eachGiftValue = rootView.findViewById(R.id.ttlive_each_gift_value)
    onlySeeFans = rootView.findViewById(R.id.ttlive_only_fans_switch)
    fansLevelValue = rootView.findViewById(R.id.ttlive_filter_fans_level_value)
    userLevelValue = rootView.findViewById(R.id.ttlive_user_level_value)
    sumGiftValue = rootView.findViewById(R.id.ttlive_total_consume_value)
    initView()
    return rootView as View
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 2324).isSupported) {
      return
    }
    // The window feature and flags are set before super. DialogFragment's onActivityCreated sets
    // the dialog's content view, and requestWindowFeature must come before that.
    val dialogWindow = dialog!!
    dialogWindow.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialogWindow.setCanceledOnTouchOutside(true)
    val window = dialogWindow.window
    if (window != null) {
      // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
      window.setBackgroundDrawable(ColorDrawable(0))
      window.setGravity(Gravity.BOTTOM)
    }
    super.onActivityCreated(savedInstanceState)
    // The root is forced to full width and a fixed 410dp height, whatever its content.
    UIUtils.updateLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, 410f.dpToPxInt())
  }

  private fun initView() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2314).isSupported) {
      return
    }
    // Rendering runs before any listener is attached, so setting the switch state here cannot
    // reach OnlySeeFansCheckedListener.
    refreshViews()

    onlySeeFans.setOnCheckedChangeListener(OnlySeeFansCheckedListener(this))
    eachGiftValue.setOnClickListener(EachGiftClickListener(this))
    fansLevelValue.setOnClickListener(FansLevelClickListener(this))
    userLevelValue.setOnClickListener(UserLevelClickListener(this))
    sumGiftValue.setOnClickListener(SumGiftClickListener(this))
    // R.id.refresh is the retry button, which is visible only in the error state. It requests the
    // config again through ConfirmClickListener.
    rootView.findViewById<View>(R.id.refresh).setOnClickListener(
      ConfirmClickListener(
        this
      )
    )
  }

  // Shows the settings once the config has loaded, otherwise the error and retry views
  fun refreshViews() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2312).isSupported) {
      return
    }
    // value!! throws if requestedSuccessFully holds no value, so the manager must set it before
    // this renders. For example, true makes the children visible and hides the error icon, text
    // and retry button; false does the reverse.
    val bigVisibility = if (MessageFilterManager.getInstance().requestedSuccessFully.value!!)
      View.VISIBLE else View.GONE
    val smallVisibility = if (MessageFilterManager.getInstance().requestedSuccessFully.value!!)
      View.GONE else View.VISIBLE

    val container = rootView as ViewGroup
    // Every direct child first gets the loaded-state visibility, and the lines below then override
    // the error views, title and divider. If the loop ran last, it would hide the title and
    // divider again in the error state.
    for (j in 0 until container.childCount) {
      container.getChildAt(j).visibility = bigVisibility
    }
    rootView.findViewById<View>(R.id.ttlive_loading_error_ic).visibility = smallVisibility
    rootView.findViewById<View>(R.id.ttlive_loading_error_txt).visibility = smallVisibility
    rootView.findViewById<View>(R.id.refresh).visibility = smallVisibility

    rootView.findViewById<View>(R.id.ttlive_filter_dialog_title).visibility = View.VISIBLE
    rootView.findViewById<View>(R.id.ttlive_filter_dialog_divider).visibility = View.VISIBLE

    // A null filterSetting or a null sub-setting leaves the matching rows showing their previous
    // text.
    MessageFilterManager.getInstance().filterSetting?.let {
      it.giftFilterSetting?.let { giftSettings ->
        bindEachGiftValue(giftSettings)
      }
      it.chatFilterSetting?.let { chatSettings ->
        bindFilterConfig(chatSettings)
      }
    }
  }

  override fun onChanged(data: KVData?) {
    if (PatchProxy.proxy(arrayOf<Any?>(data), this, patchRedirect, false, 2322).isSupported) {
      return
    }
    // Only the config update key with a non-null payload triggers a re-render. The payload itself
    // is never read, because refreshViews reloads everything from the manager.
    when (data?.key) {
      "data_anchor_filter_config_update" -> data?.data?.let {
        refreshViews()
      }
    }
  }


  /**
   * A threshold is shown with its formatted string only when it is greater than 0; 0 or a negative
   * value shows the empty-value text. For example, userLevel 12 formats cur_setting with 12, while
   * userLevel 0 shows cur_value_null. The user level and fans club level rows share the same empty
   * text, and consumeTotal uses the gift variant.
   */
  private fun bindFilterConfig(settings: ChatFilterSetting) {
    if (PatchProxy.proxy(arrayOf<Any>(settings), this, patchRedirect, false, 2317).isSupported) {
      return
    }
    onlySeeFans.isChecked = settings.onlySeeFans
    if (settings.userLevel > 0) {
      userLevelValue.text = ResourceUtils.getAppStringWithArgs(
        R.string.ttlive_anchor_setting_message_filter_cur_setting,
        settings.userLevel
      )
    } else {
      userLevelValue.text = ResourceUtils.getAppString(R.string.ttlive_anchor_setting_message_filter_cur_value_null)
    }

    if (settings.consumeTotal > 0) {
      sumGiftValue.text = ResourceUtils.getAppStringWithArgs(
        R.string.ttlive_anchor_setting_message_filter_cur_setting_gift,
        settings.consumeTotal
      )
    } else {
      sumGiftValue.text =
        ResourceUtils.getAppString(R.string.ttlive_anchor_setting_message_filter_cur_value_null_gift)
    }

    if (settings.fansClubLevel > 0) {
      fansLevelValue.text = ResourceUtils.getAppStringWithArgs(
        R.string.ttlive_anchor_setting_message_filter_cur_fansclub_setting,
        settings.fansClubLevel
      )
    } else {
      fansLevelValue.text = ResourceUtils.getAppString(R.string.ttlive_anchor_setting_message_filter_cur_value_null)
    }
  }

  private fun bindEachGiftValue(
    settings: GiftFilterSetting
  ) {
    if (PatchProxy.proxy(arrayOf<Any>(settings), this, patchRedirect, false, 2327).isSupported) {
      return
    }

    // This uses the same gift empty-value text as the total-consume row when giftAmount is 0 or
    // less.
    if (settings.giftAmount > 0) {
      eachGiftValue.text = ResourceUtils.getAppStringWithArgs(
        R.string.ttlive_anchor_setting_message_filter_cur_setting_per_gift,
        settings.giftAmount
      )
    } else {
      eachGiftValue.text =
        ResourceUtils.getAppString(R.string.ttlive_anchor_setting_message_filter_cur_value_null_gift)
    }
  }

  /**
   * Opens the value picker for one row on the hosting activity's fragment manager and passes it
   * this dialog's data center. If the context is not a FragmentActivity or dataCenter is null, the
   * click does nothing.
   */
  fun showValueFilterDialog(type: MsgValueFilterDialog.ValueType) {
    if (PatchProxy.proxy(
        arrayOf<Any>(type),
        this,
        patchRedirect,
        false,
        2331
      ).isSupported
    ) {
      return
    }
    if (context is FragmentActivity) {
      dataCenter?.let {
        MsgValueFilterDialog.newInstance(it, type)
          .show((context as FragmentActivity).supportFragmentManager, "MsgFilterDialog")
      }
    }
  }

  /**
   * Follows the same rules as showValueFilterDialog, but opens SumGiftFilterDialog under its own
   * tag.
   */
  fun showSumGiftFilterDialog() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2319).isSupported) {
      return
    }
    if (context is FragmentActivity) {
      dataCenter?.let {
        SumGiftFilterDialog.newInstance(it)
          .show(
            (context as FragmentActivity).supportFragmentManager,
            "SumGiftFilterDialog"
          )
      }
    }
  }

  override fun onResume() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2320).isSupported) {
      return
    }
    super.onResume()
    // The observer is registered only while the dialog is resumed. Updates posted while paused are
    // not handled by onChanged, and onResume does not call refreshViews itself.
    dataCenter?.observe("data_anchor_filter_config_update", this)
  }

  override fun onPause() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2326).isSupported) {
      return
    }
    super.onPause()
    dataCenter?.removeObserver(this)
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2328).isSupported) {
      return
    }
    super.onDestroyView()
  }

  /**
   * After the dialog closes, this sends the close event carrying the room fields and the filter
   * values as they stand at dismissal.
   */
  override fun onDismiss(dialog: DialogInterface) {
    if (PatchProxy.proxy(arrayOf<Any>(dialog), this, patchRedirect, false, 2325).isSupported) {
      return
    }
    super.onDismiss(dialog)
// 上报：聊天识别页-设置关闭按钮被点击
    if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2329).isSupported) {
      return
    }
    // String templates turn a missing sub-setting into "null": if giftFilterSetting is null,
    // money_per_time becomes "null". only_fans_msg is "1" only when onlySeeFans is true and "0"
    // otherwise, including when chatFilterSetting is missing.
    val reportParams = getReportParams()
    MessageFilterManager.getInstance().filterSetting?.let {
      reportParams.put("money_per_time", "${it.giftFilterSetting?.giftAmount}")
      reportParams.put("only_fans_msg", if (it.chatFilterSetting?.onlySeeFans == true) "1" else "0")
      reportParams.put("fans_club_level", "${it.chatFilterSetting?.fansClubLevel}")
      reportParams.put("user_privilege_level", "${it.chatFilterSetting?.userLevel}")
      reportParams.put("money_live", "${it.chatFilterSetting?.consumeTotal}")
    }
    EventTracker.inst().sendLog("livesdk_msg_filter_page_setting_close", reportParams)
  }

  /**
   * Returns an empty map when the data center has no room. Otherwise it adds room_id, anchor_id
   * and live_type. VOICE_LIVE maps to voice_live, THIRD_PARTY to third_party and GAME_LIVE to
   * game_live; any other mode, including plain video, maps to video_live.
   */
  private fun getReportParams(): MutableMap<String, String> {
    val patch = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 2330)
    if (patch.isSupported) {
      return patch.result as MutableMap<String, String>
    }
    val room = dataCenter?.get("data_room", null as Room?)
    val params = mutableMapOf<String, String>()
    if (room != null) {
      val roomSource = when (room.getStreamType()) {
        LiveMode.VOICE_LIVE -> "voice_live"
        LiveMode.THIRD_PARTY -> "third_party"
        LiveMode.GAME_LIVE -> "game_live"
        else -> "video_live"
      }
      params["room_id"] = "${room.id}"
      params["anchor_id"] = "${room.ownerUserId}"
      params["live_type"] = roomSource
    }
    return params
  }

  companion object {
    @JvmStatic
    private var patchRedirect: ChangeQuickRedirect? = null

    /** The filter settings over the data center of the room they filter. */
    @JvmStatic
    fun newInstance(dataCenter: DataCenter): MsgFilterDialog = MsgFilterDialog().apply { this.dataCenter = dataCenter }
  }
  

  /**
   * Toggles are ignored until the config has loaded, and value!! throws if the flag holds no
   * value. Turning the switch on sets the manager flag and calls updateSettings without
   * re-rendering. Turning it off clears the flag, calls resetAllSettings(true) and re-renders, so
   * every row shows the manager's state after the reset.
   */
  private class OnlySeeFansCheckedListener internal constructor(
    private val dialog: MsgFilterDialog
  ) : LiveSwitchButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: LiveSwitchButton, b: Boolean) {
      if (PatchProxy.proxy(
          arrayOf<Any>(compoundButton, b),
          this,
          patchRedirect,
          false,
          2313
        ).isSupported
      ) {
        return
      }
      if (!MessageFilterManager.getInstance().requestedSuccessFully.value!!) {
        return
      }
      if (b)
      {
        MessageFilterManager.getInstance().onlySeeFans = true
        MessageFilterManager.getInstance().updateSettings()
      }else{
        MessageFilterManager.getInstance().onlySeeFans = false
        //仅看关闭处理
        MessageFilterManager.getInstance().resetAllSettings(true)
        dialog.refreshViews()
      }
    }

    companion object {
      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }


  }

  /**
   * Each row listener holds the dialog and only forwards the click. The each-gift, fans-level and
   * user-level rows pass their ValueType to the shared value picker.
   */
  private class EachGiftClickListener internal constructor(
    private val dialog: MsgFilterDialog
  ) : View.OnClickListener {

    override fun onClick(view: View) {
      if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 2302).isSupported) {
        return
      }
      dialog.showValueFilterDialog(MsgValueFilterDialog.ValueType.EACH_GIFT)
    }

    companion object {
      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  private class FansLevelClickListener internal constructor(
    private val dialog: MsgFilterDialog
  ) : View.OnClickListener {

    override fun onClick(view: View) {
      if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 2303).isSupported) {
        return
      }
      dialog.showValueFilterDialog(MsgValueFilterDialog.ValueType.FANS_LEVEL)
    }

    companion object {
      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  private class UserLevelClickListener internal constructor(
    private val dialog: MsgFilterDialog
  ) : View.OnClickListener {

    override fun onClick(view: View) {
      if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 2304).isSupported) {
        return
      }
      dialog.showValueFilterDialog(MsgValueFilterDialog.ValueType.USER_LEVEL)
    }

    companion object {
      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * The total-consume row opens its own SumGiftFilterDialog instead of the shared value picker.
   */
  private class SumGiftClickListener internal constructor(
    private val dialog: MsgFilterDialog
  ) : View.OnClickListener {

    override fun onClick(view: View) {
      if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 2305).isSupported) {
        return
      }
      dialog.showSumGiftFilterDialog()
    }

    companion object {
      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Handles the retry button. The request runs only when the context is a LifecycleOwner and the
   * data center holds a room; otherwise the click is ignored. The config is fetched on the io
   * scheduler, delivered on the main thread and bound to the context's lifecycle through
   * AutoDisposeUtils.
   */
  private class ConfirmClickListener internal constructor(
    private val dialog: MsgFilterDialog
  ) : View.OnClickListener {

    override fun onClick(view: View) {
      if (PatchProxy.proxy(arrayOf<Any>(view), this, patchRedirect, false, 2308).isSupported) {
        return
      }
      if (this.dialog.context is LifecycleOwner) {
        val room = dialog.dataCenter?.get("data_room") as Room? ?: return
        DefaultServiceProvider.getInstance().api.msgFilterApi().requestMsgFilter(room.id)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .`as`(
            AutoDisposeUtils.bind(this.dialog.context!! as LifecycleOwner)
          )
          .subscribe(RequestSuccessConsumer<Any>(this), RequestErrorConsumer.instance)
      }
    }

    /**
     * filterSetting is stored before the success flag is set and the dialog re-renders. This order
     * lets refreshViews find the new settings when it switches to the loaded state.
     */
    internal class RequestSuccessConsumer<T> internal constructor(
      private val listener: ConfirmClickListener
    ) : Consumer<ApiResponse2<MsgFilterConfig>> {
      override fun accept(apiResponse: ApiResponse2<MsgFilterConfig>) {
        if (PatchProxy.proxy(
            arrayOf<Any>(apiResponse),
            this,
            patchRedirect,
            false,
            2306
          ).isSupported
        ) {
          return
        }
        MessageFilterManager.getInstance().filterSetting = apiResponse.data
        MessageFilterManager.getInstance().requestedSuccessFully.value = true
        listener.dialog.refreshViews()
      }

      companion object {
        @JvmStatic
        private var patchRedirect: ChangeQuickRedirect? = null
      }
    }

    /**
     * A failure only sets the flag to false. It neither re-renders nor shows a toast, so the
     * visible state stays as it was until the next refreshViews.
     */
    internal class RequestErrorConsumer<T> internal constructor() : Consumer<Throwable> {
      override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(
            arrayOf<Any>(throwable),
            this,
            patchRedirect,
            false,
            2307
          ).isSupported
        ) {
          return
        }
        MessageFilterManager.getInstance().requestedSuccessFully.value = false
      }

      companion object {
        /**
         * A single shared instance serves as the error handler for every retry request.
         */
        @JvmField
        val instance = RequestErrorConsumer<Any?>()

        @JvmStatic
        private var patchRedirect: ChangeQuickRedirect? = null
      }
    }

    companion object {
      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  private class ErrorToastConsumer<T> private constructor() : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
      if (PatchProxy.proxy(
          arrayOf<Any?>(throwable),
          this,
          patchRedirect,
          false,
          2309
        ).isSupported
      ) {
        return
      }
      ToastUtils.showToast(R.string.ttlive_toast_network_error_retry)
    }

    companion object {
      @JvmField
      val instance = ErrorToastConsumer<Any?>()

      @JvmStatic
      private var patchRedirect: ChangeQuickRedirect? = null
    }
  }

  private class EmptyConsumer<T> private constructor() : Consumer<ApiResponse2<Any?>?> {
    override fun accept(apiResponse: ApiResponse2<Any?>?) {}

    companion object {
      @JvmField
      val instance: EmptyConsumer<Any> = EmptyConsumer<Any>()
    }
  }
}
