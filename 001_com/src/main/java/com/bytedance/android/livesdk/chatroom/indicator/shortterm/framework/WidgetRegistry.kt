/*
 * Declares three ways to register controller types: by class, by class with a factory, or by
 * binding a widget instance to data.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

interface WidgetRegistry {

    fun <M : ShortTermIndicatorController<*>> registerWidget(clazz: Class<M>)

    fun <M : ShortTermIndicatorController<*>> bindWidget(widget: M, data: Any)

    fun <M : ShortTermIndicatorController<*>> registerWidgetFactory(clazz: Class<M>, factory: () -> M)
}
