/*
 * Wraps one string in a read-only field that Java sees as a plain field.
 */
package com.bytedance.android.livesdk.rank.rankv2.data

class TextHolder(@JvmField val text: String)
