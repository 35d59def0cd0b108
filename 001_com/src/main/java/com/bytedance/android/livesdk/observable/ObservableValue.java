/*
 * Holds one value and a list of weakly referenced Observer2 callbacks. addObserver registers an
 * observer at most once and pushes it the current value. setValue stores a new instance and then
 * notifies every live observer. Each pass over the list also drops references whose observer has
 * been collected.
 */
package com.bytedance.android.livesdk.observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ObservableValue<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Private, set true in the constructor and written nowhere else, so addObserver always
     * delivers the current value.
     */
    private boolean attached;
    public T value;
    /**
     * Holds weak references only, so an observer that nothing else references can be collected and
     * will silently stop receiving values.
     */
    protected List<WeakReference<Observer2<T>>> observers;

    public ObservableValue() {
        this.observers = new ArrayList();
        this.attached = true;
    }

    public final void addObserver(Observer2<T> observer) {
        // A null observer is ignored, as is a call the redirect handles.
        if (PatchProxy.proxy(new Object[]{observer}, this, patchRedirect, false, 17561).isSupported || observer == null) {
            return;
        }
        Iterator<WeakReference<Observer2<T>>> it = this.observers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference<Observer2<T>> next = it.next();
            // The scan removes cleared references as it goes. It stops at an identity match, so
            // re-adding an existing observer neither duplicates it nor re-delivers the value.
            if (next.get() == null) {
                it.remove();
            } else if (next.get() == observer) {
                return;
            }
        }
        this.observers.add(new WeakReference<>(observer));
        // a newly added observer receives the current value right away
        if (this.attached) {
            observer.onChanged2(this.value);
        }
    }

    public void setValue(T t) {
        // Compares by identity: an equal but distinct object still notifies, while the same
        // instance does not. Because value starts as null, a first setValue(null) does nothing.
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 17563).isSupported || t == this.value) {
            return;
        }
        this.value = t;
        // This second redirect check guards only the notification step. If it handles the call,
        // the new value is already stored but no observer hears of it.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17560).isSupported) {
            return;
        }
        Iterator<WeakReference<Observer2<T>>> it = this.observers.iterator();
        while (it.hasNext()) {
            WeakReference<Observer2<T>> next = it.next();
            if (next.get() == null) {
                it.remove();
            } else {
                // Observers are called in registration order, each with the value just stored.
                next.get().onChanged2(this.value);
            }
        }
    }

    /**
     * Only the first live reference to this exact instance is removed. Cleared references met
     * before the match are pruned, so a null argument matches nothing.
     */
    public final void removeObserver(Observer2<T> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, patchRedirect, false, 17562).isSupported) {
            return;
        }
        Iterator<WeakReference<Observer2<T>>> it = this.observers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference<Observer2<T>> next = it.next();
            if (next.get() == null) {
                it.remove();
            } else if (next.get() == observer) {
                it.remove();
                break;
            }
        }
    }
}
