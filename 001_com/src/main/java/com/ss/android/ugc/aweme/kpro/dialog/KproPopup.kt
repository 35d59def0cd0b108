package com.ss.android.ugc.aweme.kpro.dialog

import android.view.View

/**
 * A promotion popup of the host app: it builds the content that its [KproPopupDialog] shows, full
 * screen over a see-through window.
 */
abstract class KproPopup {
    abstract fun createContentView(): View
}
