/*
 * Holds a KeyValue pair of strings whose key and value are set only in the constructor. Equality
 * and hashing compare both parts by value, and either part may be null.
 */
package com.lanrotec.wgame;

import com.lanrotec.wgame.model.KeyValue;

public final class StringPair implements KeyValue {

    private String key;
    private String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matching on getClass() means only other StringPair objects can be equal, not other
        // KeyValue implementations with the same strings.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StringPair that = (StringPair) o;

        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        // Two null values count as equal, just as two null keys do above.
        return value != null ? value.equals(that.value) : that.value
                == null;

    }

    @Override
    public final int hashCode() {
        // A null part contributes 0. For example, key "a" (hash 97) with a null value gives 31 *
        // 97 + 0 = 3007.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value!= null ? value.hashCode() : 0);
        return result;
    }
}
