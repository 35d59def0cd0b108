package com.bytedance.android.livesdk.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The live SDK's event bus: {@link #post} hands an event to every subscriber whose
 * {@link #register} (or {@code toObservable}, {@code observe}, {@code ofType}) asked for its class
 * or a supertype of it. The code reaches the one bus under several names
 * ({@code livesdk.eventbus.EventBus}, {@code livesdk.rxbus.EventBus}, {@code livesdk.events.EventBus},
 * {@code LiveBus}, {@code RxBus}, {@code EventHub}, {@code EventCenter}, {@code MessageBus},
 * {@code LiveEventBus}, {@code rxbus.RxBus}); they all post to and read from this bus.
 */
public class EventBus {
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    private static final EventBus INSTANCE = new EventBus();

    protected EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus inst() {
        return INSTANCE;
    }

    public void post(Object event) {
        if (event != null) {
            BUS.onNext(event);
        }
    }

    public <T> Observable<T> register(Class<T> type) {
        return BUS.ofType(type);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return register(type);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return register(type);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return register(type);
    }
}
