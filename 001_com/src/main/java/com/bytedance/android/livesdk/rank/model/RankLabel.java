/*
 * Holds a label, value and hint; the constructor takes them in the order value, hint, label and
 * leaves key null.
 */
package com.bytedance.android.livesdk.rank.model;

public class RankLabel {
    public String hint;
    public String key;
    public String label;
    public String value;

    public RankLabel(String value, String hint, String label) {
        this.label = label;
        this.value = value;
        this.hint = hint;
    }
}
