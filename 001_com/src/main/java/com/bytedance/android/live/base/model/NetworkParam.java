package com.bytedance.android.live.base.model;

/** A name and value that a request sends, as a query parameter or a header. */
public class NetworkParam {
    private final String name;
    private final String value;

    public NetworkParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
