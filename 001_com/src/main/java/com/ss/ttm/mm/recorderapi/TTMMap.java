package com.ss.ttm.mm.recorderapi;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a recorder's filter or operation by numbered key, handed to the engine as key/value pairs. */
public class TTMMap {
    /** The key that names an operation's type. */
    public static final int OPERATION_TYPE = 0;
    private final Map<Integer, Object> values = new LinkedHashMap<>();

    public TTMMap put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public int getOperationType() {
        Object type = values.get(OPERATION_TYPE);
        return type instanceof Number ? ((Number) type).intValue() : -1;
    }

    /** The pairs in order, each key followed by its value. */
    public Object[] toArray() {
        Object[] array = new Object[values.size() * 2];
        int i = 0;
        for (Map.Entry<Integer, Object> entry : values.entrySet()) {
            array[i++] = entry.getKey();
            array[i++] = entry.getValue();
        }
        return array;
    }
}
