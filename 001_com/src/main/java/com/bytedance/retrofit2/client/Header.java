/*
 * A name and value pair, either of which may be null, compared, hashed and printed field by field.
 */
package com.bytedance.retrofit2.client;

public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Requires the exact same runtime class, then compares name and value, treating two nulls as
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Header header = (Header) o;
            if (this.name != null) {
                if (!this.name.equals(header.name)) {
                    return false;
                }
            } else if (header.name != null) {
                return false;
            }

            String value = this.value;
            String otherValue = header.value;
            if (value != null) {
                return value.equals(otherValue);
            } else {
                return otherValue == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * hash(name) + hash(value), with null counting as 0. For
        // example, a null name with value "a" gives 0 * 31 + 97 = 97.
        int hash = 0;
        if (this.name != null) {
            hash = this.name.hashCode();
        }

        int result = hash * 31;
        hash = 0;
        if (this.value != null) {
            hash = this.value.hashCode();
        }

        return result + hash;
    }

    @Override
    public final String toString() {
        // Nulls print as empty text, so a header named "Accept" with a null value prints "Accept:
        // ".
        StringBuilder builder = new StringBuilder();
        String str = this.name;
        if (str == null) {
            str = "";
        }

        builder.append(str);
        builder.append(": ");
        str = this.value;
        builder.append(str != null ? str : "");
        return builder.toString();
    }
}
