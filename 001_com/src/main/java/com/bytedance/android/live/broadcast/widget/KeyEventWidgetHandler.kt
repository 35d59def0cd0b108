/*
 * Binds Prioritized to KeyEvent for the handlers listed in WidgetRegistry.keyEventHandlers.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.KeyEvent

abstract class KeyEventWidgetHandler(priority: Int) : Prioritized<KeyEvent>(priority) {
}
