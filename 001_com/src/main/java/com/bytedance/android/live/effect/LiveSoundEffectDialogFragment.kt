/*
 * Bottom-anchored, full-width dialog that lists sound effects in a horizontal RecyclerView and
 * keeps them in step with an externally assigned LiveSoundEffectHelper. After the view is created,
 * loadData either binds data the helper already holds or asks the helper to load and calls itself
 * again once a non-empty list arrives. Views are looked up through a per-id cache that
 * onDestroyView empties. Adapter callbacks follow the resumed state, and the retry and dismiss
 * click listeners call back into the fragment. The helper must be assigned before onCreate so its
 * listeners get attached.
 */
package com.bytedance.android.live.effect

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.effect.config.BeautyCapabilities
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.soundeffect.LiveSoundAdapter
import com.bytedance.android.live.effect.soundeffect.LiveSoundEffectHelper
import com.bytedance.android.live.effect.soundeffect.SoundItemDecoration
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.common.utility.Lists

/**
 * 音效面板
 */

class LiveSoundEffectDialogFragment : LiveDialogFragment() {
  /**
   * Assigned from outside the fragment; if it is still null when onCreate runs, no play-mode or
   * update listeners are installed.
   */
  @JvmField
  var soundEffectManager: LiveSoundEffectHelper? = null
  /**
   * The adapter is built on first access, in onViewCreated or onResume, and keeps whichever helper
   * was assigned at that moment; assigning the field later does not reach the adapter.
   */
  private val adapterLazy = lazy {
    LiveSoundAdapter(soundEffectManager)
  }
  private val adapter
    get() = adapterLazy.value

  /**
   * Maps a view id to its looked-up view; misses are not remembered, because a null entry triggers
   * a fresh lookup on the next call.
   */
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * For example, the first request for rv_sound_item searches the root view and stores the result,
   * and later requests return the stored view until clearViewCache empties the map.
   */
  override fun findViewById(@IdRes id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    val cacheView = viewCache!![id]
    if (cacheView == null) {
      // Nothing is cached while the fragment has no view
      val rootView = view ?: return null
      val view = rootView.findViewById<View>(id)
      viewCache!![id] = view
      return view
    }
    return cacheView
  }

  /**
   * Sets up the panel from the helper's cached state when it reports loaded, otherwise requests an
   * asynchronous load and returns.
   */
  override fun loadData() {
    if (soundEffectManager?.loaded == true) {
      (findViewById(R.id.loading_status) as LoadingStatusView?)?.visibility = View.GONE
      soundEffectManager?.let {
        val selected = it.selectedPosition()
        // With no selected position the list is neither scrolled nor marked, but the sound list is
        // still bound below.
        if (selected != null) {
          (findViewById(R.id.rv_sound_item) as RecyclerView?)?.scrollToPosition(selected)
          // Index 0 also switches the title to the auto-effect string; any other index uses the
          // plain title.
          adapter.selectedPosition = selected
          (findViewById(R.id.sound_title) as TextView?)?.setText(
            if (selected == 0) R.string.ttlive_sound_effect_title_auto
            else R.string.ttlive_sound_effect_title
          )
        }
      }

      adapter.bindData(soundEffectManager?.soundList, soundEffectManager?.isPlaying)
    } else {
      soundEffectManager?.loadSounds(object : LiveSoundEffectHelper.SoundEffectDataListener {
        override fun onLoaded(stickerList: List<StickerModel>) {
          // An empty result returns without calling loadData, so the loading indicator stays as it
          // was.
          if (!Lists.isEmpty(stickerList)) {
            loadData()
          }
        }

        // The error view shown here carries a RetryClickListener, so tapping it runs loadData
        // again.
        override fun onError() {
          (findViewById(R.id.loading_status) as LoadingStatusView?)?.showError()
        }
      })
    }
  }

  override fun clearViewCache() {
    viewCache?.clear()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Fills the screen, and from Lollipop on the window draws behind a transparent status bar.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      dialog?.window?.statusBarColor = Color.TRANSPARENT
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ttlive_MIC_SelectDialog)
    isCancelable = true
    // Both callbacks receive this fragment so helper events can reach the panel.
    soundEffectManager?.playModeListener = SoundEffectStatusCallback(this)
    soundEffectManager?.updateListener = SoundEffectUpdateCallback(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.ttlive_dialog_sound_effect_panel, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Emptied here so that a recreated view never gets views from the destroyed hierarchy.
    clearViewCache()
  }

  override fun onPause() {
    super.onPause()
    // Callbacks are removed while paused and registered again in onResume.
    adapter.removeCallback()
  }

  override fun onResume() {
    super.onResume()
    adapter.registerCallback()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.apply {
      setGravity(Gravity.BOTTOM)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The capability check only chooses which error layout the loading view shows; both branches
    // attach the same retry listener and progress size.
    if (BeautyCapabilities.isLevelUnsupported()) {
      val failedView =
        LayoutInflater.from(context).inflate(R.layout.ttlive_loading_status_nosound_error_view, null)
      failedView.setOnClickListener(RetryClickListener(this))
      (findViewById(R.id.loading_status) as LoadingStatusView)
        .setBuilder(
          LoadingStatusView.Builder
            .createDefault(requireContext())
            .setErrorView(failedView)
            .setProgressSize(resources.getDimensionPixelSize(
              R.dimen.loading_status_view_default_progress_size))
        )
    } else {
      val failedView = LayoutInflater.from(context).inflate(R.layout.ttlive_loading_status_error_view, null)
      failedView.setOnClickListener(RetryClickListener(this))
      (findViewById(R.id.loading_status) as LoadingStatusView)
        .setBuilder(
          LoadingStatusView.Builder.createDefault(requireContext()).setErrorView(failedView).setProgressSize(resources.getDimensionPixelSize(R.dimen.loading_status_view_default_progress_size))
        )
    }
    (findViewById(R.id.loading_status) as LoadingStatusView).showLoading()
    findViewById(R.id.switch_options_dismiss)!!.setOnClickListener(DismissClickListener(this))
    val recyclerView = findViewById(R.id.rv_sound_item) as RecyclerView
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    (findViewById(R.id.rv_sound_item) as RecyclerView).addItemDecoration(SoundItemDecoration())
    // The adapter is attached before loadData so that bound data reaches the visible list.
    recyclerView.adapter = adapter
    loadData()
  }

  companion object {
    @JvmField
    val GAIN_LEVELS = shortArrayOf(100, 1000, 18000, -18000, -1000, -100)
  }

  /**
   * Retries by calling loadData, which either binds cached data or starts a new load.
   */
  class RetryClickListener(private val fragment : LiveSoundEffectDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
      fragment.loadData()
    }
  }

  /**
   * Closes the dialog through the fragment's own dismiss.
   */
  class DismissClickListener(private val fragment: LiveSoundEffectDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
      fragment.dismiss()
    }

  }
}
