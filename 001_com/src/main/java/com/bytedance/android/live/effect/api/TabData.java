/*
 * Mutable holder pairing a tab's name with a list of integer ids; the list is stored as passed,
 * not copied.
 */
package com.bytedance.android.live.effect.api;

import java.util.List;

public final class TabData {
    public List<Integer> ids;
    public String name;

    public TabData(String name, List<Integer> ids) {
        this.name = name;
        this.ids = ids;
    }
}
