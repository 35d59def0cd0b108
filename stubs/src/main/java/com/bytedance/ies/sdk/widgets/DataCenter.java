// Stands in for the widget framework's DataCenter (com.bytedance.ies.sdk.widgets), which no registry
// serves: the key-value store that a room's widgets share. put() keeps a value and hands it, as a
// KVData, to the observers of its key. Like the framework's, it is a ViewModel (the room's handlers bind it as one).
package com.bytedance.ies.sdk.widgets;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCenter extends ViewModel {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<Observer<KVData>>> observers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) values.get(key);
    }

    /** The value of {@code key}, or {@code defaultValue} while it has none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public synchronized boolean has(String key) {
        return values.containsKey(key);
    }

    public boolean isAnchor() {
        return get("data_is_anchor", false);
    }

    /** Keeps {@code value} under {@code key} and tells the key's observers, in the order they came. */
    public DataCenter put(String key, Object value) {
        List<Observer<KVData>> toTell;
        synchronized (this) {
            values.put(key, value);
            List<Observer<KVData>> list = observers.get(key);
            toTell = list == null ? null : new ArrayList<>(list);
        }
        if (toTell != null) {
            KVData data = new KVData(key, value);
            for (Observer<KVData> observer : toTell) {
                observer.onChanged(data);
            }
        }
        return this;
    }

    public DataCenter observe(String key, Observer<KVData> observer) {
        return observe(key, observer, false);
    }

    /** With {@code notifyNow}, the observer is also told the value the key has now, if any. */
    public DataCenter observe(String key, Observer<KVData> observer, boolean notifyNow) {
        Object current;
        boolean has;
        synchronized (this) {
            List<Observer<KVData>> list = observers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(key, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
            has = values.containsKey(key);
            current = values.get(key);
        }
        if (notifyNow && has) {
            observer.onChanged(new KVData(key, current));
        }
        return this;
    }

    public DataCenter observeForever(String key, Observer<KVData> observer) {
        return observe(key, observer, false);
    }

    public DataCenter observeForever(String key, Observer<KVData> observer, boolean notifyNow) {
        return observe(key, observer, notifyNow);
    }

    /** Forgets every value, telling no observer (they stay). */
    protected synchronized void clearValues() {
        values.clear();
    }

    /** Stops telling {@code observer} about any key. */
    public synchronized DataCenter removeObserver(Observer<KVData> observer) {
        for (List<Observer<KVData>> list : observers.values()) {
            list.remove(observer);
        }
        return this;
    }

    public synchronized DataCenter removeObserver(String key, Observer<KVData> observer) {
        List<Observer<KVData>> list = observers.get(key);
        if (list != null) {
            list.remove(observer);
        }
        return this;
    }
}
