package com.bytedance.android.live.lynx.di

import com.bytedance.android.live.lynx.components.LiveLynxFragment
import com.bytedance.android.live.lynx.components.LynxBridgeComponent
import com.bytedance.android.live.lynx.config.LynxConfig

/** Fills the Lynx pages' objects from the browser component. */
interface ILynxInjector {
    fun injectLynxConfig(config: LynxConfig)

    fun injectLiveLynxFragment(fragment: LiveLynxFragment)

    fun injectComponents(components: LynxBridgeComponent)
}
