/*
 * Gson reads the categories array of a JSON answer into this list.
 */
package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CateCell {
    @SerializedName("categories")
    public List<Category> categories;
}
