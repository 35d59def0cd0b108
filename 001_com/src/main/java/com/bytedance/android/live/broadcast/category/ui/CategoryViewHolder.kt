/*
 * Binds one selectable category row in the broadcast preview. It reads the current selection for
 * its scene from PreviewCategoryViewModel. The nested click listener logs a choose event, then
 * either shows the category's refusal message or posts the category as the new selection. Posting
 * goes through LiveData, so holders see the change by reading selectedCategory again.
 */
package com.bytedance.android.live.broadcast.category.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.category.viewmodel.PreviewCategoryViewModel
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.lazy.lazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CategoryViewHolder(val previewCategoryViewModel: PreviewCategoryViewModel, val scene: BroadcastScene, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
  // A getter, so each bind reads the selection as it is now, not as it was at the first bind.
  val selectedCategory: Lazy<Category?> get() = lazyUtils {
    val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1203)
    if (result.isSupported) {
      (result.result as Category?)
    } else
    when (scene) {
      // Only GAME reads the game selection; every other scene, not just VIDEO, reads the video
      // one.
      BroadcastScene.GAME -> previewCategoryViewModel.selectedGameCategory.value
      else -> previewCategoryViewModel.selectedVideoCategory.value
    }
  }

  class CategoryClickListener(private val holder: CategoryViewHolder, private val category: Category) :
      View.OnClickListener {
    override fun onClick(v: View) {
      if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 1202).isSupported) return

      // An empty enter_from and a null title are left out of the event rather than sent as blank
      // values.
      val extra = HashMap<String, String>()
      holder.previewCategoryViewModel.enterFrom.value?.let {
        if (it.isNotEmpty()) extra["enter_from"] = it
      }
      category.title?.let {
        extra["category"] = it
      }
      // The event is sent before the canChoose check, so taps on categories that cannot be chosen
      // are logged too.
      EventTracker.getInstance().sendEvent("livesdk_category_choose", extra)

      if (!category.canChoose) {
        // With no unChooseMsg, the tap ends silently and the selection is unchanged.
        category.unChooseMsg?.let { ToastUtils.showToast(it) }
        return
      }

      when (holder.scene) {
        // postValue delivers on the main thread later, so a read right after this line may still
        // see the old selection.
        BroadcastScene.GAME -> holder.previewCategoryViewModel.selectedGameCategory.postValue(category)
        // Scenes other than GAME and VIDEO store no selection.
        BroadcastScene.VIDEO -> holder.previewCategoryViewModel.selectedVideoCategory.postValue(category)
        else -> {
        }
      }
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
