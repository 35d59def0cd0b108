/*
 * Lets option code close whatever container shows it without knowing that container's type.
 */
package com.bytedance.android.livesdk.dislike

interface Dismissable {
    fun dismiss()
}
