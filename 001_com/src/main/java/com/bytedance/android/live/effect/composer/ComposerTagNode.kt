/*
 * Composer node tag with an optional float value, which stays null until assigned.
 */
package com.bytedance.android.live.effect.composer

class ComposerTagNode(val tag: String) {
    var value: Float? = null

    override fun toString(): String {
        return "LiveComposerTagNode(tag='$tag', value=$value)"
    }

}
