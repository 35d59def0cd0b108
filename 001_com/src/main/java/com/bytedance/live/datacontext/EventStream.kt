/*
 * Relays events through a PublishSubject and drops any event that a registered filter matches.
 * Events are delivered on the config's scheduler when one is set. Through observer, an upstream
 * Observable can feed the stream; its subscriptions are kept so the context's completion can
 * dispose them, complete the subject and clear the filters.
 */
package com.bytedance.live.datacontext

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList

class EventStream<T : Any>(config: StreamConfig<T>) {

    private val config = config

    val subject: PublishSubject<T> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    private val filters = LinkedList<T.() -> Boolean>()

    /**
     * The filter list is read for each event, so the current filters decide each emission.
     */
    private val eventObservable: Observable<T> = subject
        .filter(FunctionalPredicate(::filterEvent))
        .let { filtered ->
            val scheduler = config.scheduler
            if (scheduler != null) filtered.observeOn(scheduler) else filtered
        }

    init {
        config.onCleared.subscribe(Action {
            config.onDestroy.invoke(this)
            subject.onComplete()
            disposables.dispose()
            filters.clear()
        })
    }

    val observable: Observable<T> = eventObservable

    /**
     * 发送事件到事件流中。
     */
    fun emit(event: T) = subject.onNext(event)

    // 任一过滤器返回true时丢弃该事件
    private fun filterEvent(event: T): Boolean = filters.none { it.invoke(event) }

    /**
     * 把接收到的事件转发到这个事件流中的[Observer]。
     */
    val observer: Observer<T> = object : Observer<T> {
        // Upstream completion and errors are ignored, so they never end this stream.
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
            subject.onSubscribe(d)
            disposables.add(d)
        }

        override fun onNext(t: T) {
            subject.onNext(t)
        }

        override fun onError(e: Throwable) {
        }
    }

    class FilterSet<T>(private val set: LinkedList<T.() -> Boolean>)

    val filterSet = FilterSet(filters)
}
