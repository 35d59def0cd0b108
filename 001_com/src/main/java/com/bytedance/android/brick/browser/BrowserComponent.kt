/*
 * Declares the Dagger singleton component for the browser. It extends the base BrowserComponent
 * interface and adds member-injection entry points for the browser service, the dialog builder and
 * the debug fragment. It also exposes three injector objects that serve web, bridge and Lynx
 * classes.
 */
package com.bytedance.android.brick.browser

import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.HybridDebugFragment
import com.bytedance.android.live.browser.di.IJsBridgeInjector
import com.bytedance.android.live.browser.di.IWebInjector
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilderImpl
import com.bytedance.android.live.lynx.di.ILynxInjector

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component
interface BrowserComponent : com.bytedance.android.live.browser.BrowserComponent {

    fun injectBrowserService(service: BrowserServiceImpl)

    fun injectWebFragment(builder: WebDialogFragmentBuilderImpl)

    fun injectHybridDebugFragment(fragment: HybridDebugFragment)

    fun getWebInjector(): IWebInjector

    fun getJsBridgeInjector(): IJsBridgeInjector

    fun getLynxInjector(): ILynxInjector
}
