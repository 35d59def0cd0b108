package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.LandscapeBlockBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.LandscapeToolbarMoreBehavior
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The landscape room's top toolbar (ServiceRegistry binds it as the SDK's [ToolbarDataListener]):
 * its row shows the gift barrage block toggle and the more button, and [initToolbar] puts both on
 * the gift toolbar with their behaviours, so the row's views show and a click runs them.
 */
class LandscapeToolbarButtons : ToolbarDataListener {

    override fun addDefaultButtons(dataCenter: DataCenter, list: MutableList<ToolbarButton>) {
        for (button in TOP_ROW) {
            if (!list.contains(button)) {
                list.add(button)
            }
        }
    }

    // The landscape top row has no extra, late or pending buttons: nothing in the SDK asks for them.
    override fun addExtraButtons(dataCenter: DataCenter, list: MutableList<ToolbarButton>) {
    }

    override fun addLateButtons(dataCenter: DataCenter, list: MutableList<ToolbarButton>) {
    }

    override fun addPendingButtons(dataCenter: DataCenter, list: MutableList<ToolbarButton>) {
    }

    override fun initToolbar(dataCenter: DataCenter, context: Context) {
        val toolbar = ToolbarManager.getGiftToolbar()
        toolbar.addButtonWithListener(ToolbarButton.BARRAGE.extended(), LandscapeBlockBehavior())
        toolbar.addButtonWithListener(ToolbarButton.MORE.extended(), LandscapeToolbarMoreBehavior(context, dataCenter, null))
    }

    class Provider : ServiceProvider<ToolbarDataListener> {
        override fun provide(config: ServiceProvider.ServiceProviderConfig<ToolbarDataListener>): ServiceProvider.ServiceProviderConfig<ToolbarDataListener> {
            return config.provideWith(LandscapeToolbarButtons()).asSingleton()
        }
    }

    companion object {
        private val TOP_ROW = listOf(ToolbarButton.BARRAGE, ToolbarButton.MORE)
    }
}
