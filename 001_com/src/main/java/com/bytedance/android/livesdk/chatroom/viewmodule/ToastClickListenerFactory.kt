/*
 * A zero-argument function object that always returns the shared ToastClickListener singleton, so
 * every caller gets the same instance.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ToastClickListenerFactory : Lambda<View.OnClickListener>(0), Function0<View.OnClickListener> {

    override fun invoke(): View.OnClickListener = ToastClickListener
}
