/*
 * Gathers the activity, config, callbacks, cache, loaders and filter helpers that live beauty code
 * shares into one holder, reached through SingletonHolder.instance. Each lateinit field must be
 * assigned before it is first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.service

import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.filter.repository.internal.FilterRepository
import com.ss.android.ugc.aweme.tools.beauty.live.helper.LiveFilterHelper
import com.ss.android.ugc.aweme.tools.beautycore.data.NoneComposer

internal class BeautyEnvironment {
  internal lateinit var activity: FragmentActivity
  internal lateinit var config: BeautyConfig
  internal lateinit var effectCallback: EffectCallback
  internal lateinit var beautyCache: BeautyCache
  internal lateinit var panelCallback: PanelCallback
  internal lateinit var resourceLoader: ResourceLoader

  internal lateinit var effectManager: com.ss.android.ugc.effectmanager.j
  internal lateinit var liveFilterHelper: LiveFilterHelper
  internal lateinit var filterRepository: FilterRepository
  internal lateinit var noneComposer: NoneComposer
  internal lateinit var noneComposerBackup: NoneComposer
  /**
   * The three strings below start empty instead of lateinit, so they can be read before any
   * assignment.
   */
  internal var lastPanelName = ""
  internal var lastFilterName = ""
  internal var lastEffectId = ""

  internal object SingletonHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created once when SingletonHolder is first loaded, so every caller sees the same fields and
     * any change made by one caller.
     */
    @JvmField
    val instance = BeautyEnvironment()
  }
}
