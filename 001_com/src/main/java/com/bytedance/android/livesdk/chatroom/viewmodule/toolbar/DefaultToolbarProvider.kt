/*
 * Supplies the default ToolbarView. init attaches click behaviors to the entertainment toolbar,
 * and showButtons and hideButtons append buttons to lists that the caller passes in. The nested
 * factory gives the service registry one DefaultToolbarProvider as a singleton. Every method first
 * calls PatchProxy.proxy and, when the returned object reports isSupported, returns at once (or
 * returns its result) without running its own body.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.InteractGameExitBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.PortraitToolbarMoreBehavior
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider.ServiceProviderConfig
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultToolbarProvider : ToolbarView {
    override fun init(dataCenter: DataCenter, context: Context) {
        if (PatchProxy.proxy(arrayOf(dataCenter, context), this, changeQuickRedirect, false, 25138).isSupported) {
            return
        }
        // Both listeners are set on the toolbar object that ToolbarManager.getEntertainmentToolbar
        // returns, so MORE and INTERACT_GAME_EXIT clicks reach these behaviors only on that
        // toolbar, after init has run.
        val toolbar = ToolbarManager.getEntertainmentToolbar()
        toolbar.setButtonClickListener(ToolbarButton.MORE, PortraitToolbarMoreBehavior(context, dataCenter))
        toolbar.setButtonClickListener(ToolbarButton.INTERACT_GAME_EXIT, InteractGameExitBehavior())
    }

    override fun showButtons(configList: MutableList<ToolbarButton>) {
        if (PatchProxy.proxy(arrayOf(configList), this, changeQuickRedirect, false, 25140).isSupported) {
            return
        }
        // The button is appended and nothing is replaced or checked, so a list that already holds
        // MORE gets a duplicate entry.
        configList.add(ToolbarButton.MORE)
    }

    override fun hideButtons(configList: MutableList<ToolbarButton>) {
        if (PatchProxy.proxy(arrayOf(configList), this, changeQuickRedirect, false, 25139).isSupported) {
            return
        }
        // INTERACT_GAME_EXIT goes into the caller's hide list in the same append-only way, with no
        // duplicate check.
        configList.add(ToolbarButton.INTERACT_GAME_EXIT)
    }

    class ToolbarProviderFactory : ServiceProvider<ToolbarView> {
        override fun createSingleton(config: ServiceProviderConfig<ToolbarView>): ServiceProviderConfig<ToolbarView> {
            val result = PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 25137)
            if (result.isSupported) {
                return result.result as ServiceProviderConfig<ToolbarView>
            }
            // provideWith and asSingleton are chained on the incoming config, so the registry is
            // given one shared DefaultToolbarProvider instance.
            return config.provideWith(DefaultToolbarProvider()).asSingleton()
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
