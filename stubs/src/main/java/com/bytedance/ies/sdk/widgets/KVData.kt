// Stands in for the widget framework's KVData (com.bytedance.ies.sdk.widgets), which no registry
// serves: one key and its value, as a DataCenter hands it to its observers. Written in Kotlin so
// that Kotlin callers read the value as `data` and Java callers as `getData()` typed by the target.
package com.bytedance.ies.sdk.widgets

class KVData(val key: String, private val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(): T = value as T

    /** The value, or [defaultValue] while there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(defaultValue: T): T = (value ?: defaultValue) as T

    val data: Any?
        @JvmName("data") get() = value
}
