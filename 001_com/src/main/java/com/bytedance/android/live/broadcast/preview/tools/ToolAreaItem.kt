package com.bytedance.android.live.broadcast.preview.tools

/**
 * Marks a start-live preview widget as a tool of the tool area: the tool's name, its priority in
 * the area, and its type. PreviewToolAreaWidget keeps only the widgets that carry it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ToolAreaItem(val name: String, val priority: Int, val type: Int)
