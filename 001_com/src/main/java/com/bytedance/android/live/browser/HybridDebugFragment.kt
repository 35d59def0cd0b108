/*
 * Shows a debugging dialog that reads a page URL, a lynx flag and a taro status from the fragment
 * arguments, puts them and lynxService.version into text views, and lists recorded offline events
 * in a RecyclerView. onCreate injects lynxService, then onViewCreated runs initView before
 * initData, and onActivityCreated sizes and styles the dialog window. The nested adapter owns the
 * event list and drops events whose URL path is already listed.
 */
package com.bytedance.android.live.browser

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.web.OfflineEventRecorder
import com.bytedance.android.livesdk.web.OfflineWebFacade
import java.net.URL
import javax.inject.Inject

class HybridDebugFragment : LiveDialogFragment() {

  @Inject
  lateinit var lynxService: BrowserService2

  private var url: String? = null
  /**
   * Nullable because it is read through args?, so it stays null when there are no arguments;
   * initData hides the lynx container only for an explicit false, so null leaves it visible.
   */
  private var isLynx: Boolean? = false
  private var taroStatus: String? = null
  private var adapter: DebugInfoAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before initData reads the lateinit lynxService, which would otherwise throw
    // UninitializedPropertyAccessException.
    BrowserServiceImpl.getLiveComponent().inject(this)
    setStyle(STYLE_NO_TITLE, R.style.OldDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_live_hybrid_debug, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = arguments
    url = args?.getString("url")
    isLynx = args?.getBoolean("is_lynx", false)
    taroStatus = args?.getString("taro_status", null)
    // initView must come first: it creates the adapter that initData fills, and while adapter is
    // null the addItems call is silently skipped.
    initView()
    initData()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    val dialog = requireDialog()
    // Kept ahead of super.onActivityCreated because window features have to be requested before a
    // dialog's content view is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCanceledOnTouchOutside(true)
    super.onActivityCreated(savedInstanceState)
    val window = dialog.window
    if (window != null) {
      val screenWidth = DensityUtils.getScreenWidth(context)
      val height = DensityUtils.getScreenHeight(context)
      // The transparent background here and the zero dimAmount below let whatever is behind the
      // dialog show through undimmed.
      window.setBackgroundDrawable(ColorDrawable(0))
      // Portrait sizes the window to the full screen; landscape matches the parent, anchors it to
      // the end edge and sets horizontalMargin, which the window reads as a fraction of its width,
      // from 8dp over the screen width.
      if (isPortrait) {
        window.setGravity(Gravity.CENTER_VERTICAL)
        window.setLayout(screenWidth, height)
      } else {
        window.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val params = window.attributes
        if (context != null) {
          params.horizontalMargin = DensityUtils.dp2px(context, 8f) / DensityUtils.getScreenWidth(context)
        }
        window.attributes = params
      }
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
      val lp = window.attributes
      lp.dimAmount = 0.0f
      window.attributes = lp
    }
  }

  private fun initView() {
    val fallbackSwitch = requireView().findViewById<TextView>(R.id.fallback_switch)
    fallbackSwitch.setOnClickListener(FallbackSwitchClickListener(this))

    val updateSwitch = requireView().findViewById<TextView>(R.id.update_info)
    updateSwitch.setOnClickListener(UpdateResourceClickListener)

    adapter = DebugInfoAdapter()
    requireView().findViewById<RecyclerView>(R.id.intercept_info_rv).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.intercept_info_rv).layoutManager =
        LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
  }

  private fun initData() {
    val currentUrlView = requireView().findViewById<TextView>(R.id.current_url)
    currentUrlView.text = url

    val versionView = requireView().findViewById<TextView>(R.id.lynx_version_tv)
    versionView.text = lynxService.version

    // With no taro status passed, the view keeps the text its layout gives it.
    taroStatus?.let {
      val taroStatusView = requireView().findViewById<TextView>(R.id.taro_status_tv)
      taroStatusView.text = it
    }

    // A null recorder or a null entries list leaves the adapter empty.
    val recorder = OfflineWebFacade.getEventRecorder()
    recorder?.entries?.let {
      adapter?.addItems(it)
    }

    if (isLynx == false) {
      val lynxContainer = requireView().findViewById<LinearLayout>(R.id.live_lynx_container)
      lynxContainer.visibility = View.GONE
    }

    // The button label follows the current forced setting, offering to switch it off when it is on
    // and on when it is off; context!! throws if the fragment is detached.
    if (LynxTestSettings.isForceEnabledLynx(context!!)) {
      val fallbackSwitch = requireView().findViewById<TextView>(R.id.fallback_switch)
      fallbackSwitch.text = "关闭Lynx Test开关"
    } else {
      val fallbackSwitch = requireView().findViewById<TextView>(R.id.fallback_switch)
      fallbackSwitch.text = "开启Lynx Test开关"
    }
  }

  companion object

  /**
   * Looks up the four row views once per inflated row, so binding only sets text.
   */
  internal class DebugInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val urlView: TextView = view.findViewById(R.id.debug_info_url)
    val versionView: TextView = view.findViewById(R.id.debug_info_version)
    val offlineView: TextView = view.findViewById(R.id.debug_info_offline)
    val othersView: TextView = view.findViewById(R.id.debug_info_others)
  }

  internal class DebugInfoAdapter : RecyclerView.Adapter<DebugInfoViewHolder>() {
    var items: MutableList<OfflineEventRecorder.RecordedEvent> = mutableListOf()

    fun addItems(items: MutableList<OfflineEventRecorder.RecordedEvent>?) {
      if (items != null) {
        for (item in items) {
          // Skip entries whose URL path is already listed.
          var isDuplicate = false
          for (oldItem in this.items) {
            if (URL(item.url).path == URL(oldItem.url).path) {
              isDuplicate = true
            }
          }
          if (!isDuplicate) {
            this.items.add(item)
          }
        }
      }
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
      return items.size
    }

    override fun onBindViewHolder(holder: DebugInfoViewHolder, position: Int) {
      val item = items[position]
      // The view named versionView shows the event timestamp, and offlineView shows the success
      // flag as true or false.
      holder.versionView.text = item.timestamp.toString()
      holder.urlView.text = item.url
      holder.offlineView.text = item.success.toString()
      holder.othersView.text = item.message
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugInfoViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hybrid_debug_info, parent, false)
      return DebugInfoViewHolder(view)
    }
  }
}
