/*
 * Bundles an id with an optional name, label, extras Bundle and two flags, and each constructor
 * sets a different subset.
 */
package com.bytedance.android.livesdkapi.request;

import android.os.Bundle;

public class BundleParams {

    public long id;
    public String name;
    public String label;

    public Bundle extras;
    public boolean enabled;
    public boolean forced;

    /**
     * Fields a constructor does not take stay at Java defaults, null for the objects and false for
     * the flags. No constructor sets label.
     */
    public BundleParams(long id) {
        this.id = id;
    }

    public BundleParams(long id, Bundle extras) {
        this.id = id;
        this.extras = extras;
    }

    public BundleParams(long id, String name, Bundle extras) {
        this.id = id;
        this.name = name;
        this.extras = extras;
    }

    public BundleParams(long id, Bundle extras, boolean enabled) {
        this.id = id;
        this.extras = extras;
        this.enabled = enabled;
    }

    public BundleParams(long id, Bundle extras, boolean enabled, boolean forced) {
        this.id = id;
        this.extras = extras;
        this.enabled = enabled;
        this.forced = forced;
    }
}
