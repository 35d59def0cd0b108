/*
 * Adds a push channel to a state: setState wraps each value in NullableData and emits it on a
 * lazily created PublishSubject, and observe maps every emission to JSON for the page's observers.
 */
package com.bytedance.android.live.browser.jsbridge.state

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class PublishedStateMethod : BaseStateMethod<Any?>(),
    JsStateBridge.StateObservable {
    /**
     * Null becomes an empty JSON object rather than JSON null, so packData(null) yields {}.
     */
    fun packData(nullable: Any?): JsonElement = nullable?.let { gson.toJsonTree(it) } ?: JsonObject()

    /** The same, called on the value. */
    @JvmName("packValue")
    fun Any?.packData(): JsonElement = packData(this)

    /**
     * A PublishSubject replays nothing, so an observer only sees values set after it subscribed.
     */
    val subject: PublishSubject<NullableData<Any?>> by lazy(SubjectFactory<Any?>())

    override fun observe(jsonObject: JsonObject?): Observable<JsonElement> =
        subject.map { packData(it.data) }

    /** Pushes a new value to the page's observers. */
    fun setState(value: Any?) {
        subject.onNext(NullableData(value))
    }

    abstract fun clearState()

    private class SubjectFactory<T> : () -> PublishSubject<NullableData<T>> {
        override fun invoke() = PublishSubject.create<NullableData<T>>()
    }
}
