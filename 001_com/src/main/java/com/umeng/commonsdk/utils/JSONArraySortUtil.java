/*
 * Orders JSON objects by the long value stored under a key set through setCompareKey, which must
 * be called before sorting.
 */
package com.umeng.commonsdk.utils;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONArraySortUtil implements Comparator<JSONObject> {
    private String mCompareKey;

    @Override
    public int compare(JSONObject first, JSONObject second) {
        long firstValue;
        long secondValue;
        try {
            firstValue = first.getLong(mCompareKey);
            secondValue = second.getLong(mCompareKey);
        } catch (JSONException e) {
            firstValue = 0;
            secondValue = 0;
        }
        return Long.compare(firstValue, secondValue);
    }

    public void setCompareKey(String compareKey) {
        mCompareKey = compareKey;
    }
}
