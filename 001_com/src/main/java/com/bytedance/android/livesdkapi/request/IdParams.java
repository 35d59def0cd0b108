/*
 * Pairs an id with an enabled flag, which stays false unless passed.
 */
package com.bytedance.android.livesdkapi.request;

public class IdParams {

    public long id;
    public boolean enabled;

    public IdParams(long id) {
        this.id = id;
    }

    public IdParams(long id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
