/*
 * A zero-argument function object that returns the shared ToastLongClickListener singleton, so
 * callers never create a new listener.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ToastLongClickListenerFactory : Lambda<View.OnLongClickListener>(0), Function0<View.OnLongClickListener> {

    override fun invoke(): View.OnLongClickListener = ToastLongClickListener
}
