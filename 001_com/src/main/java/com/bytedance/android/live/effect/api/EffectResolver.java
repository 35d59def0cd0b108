/*
 * Counting and lookup operations over string arrays and effect totals, plus an index lookup from
 * two ints and a mapping from a boolean to an int.
 */
package com.bytedance.android.live.effect.api;

public interface EffectResolver {
    int countCommon(String[] first, String[] second);

    int countDifferences(String[] first, String[] second);

    int countMatches(String[] values);

    int countMissing(String[] values);

    int findIndex(int first, int second);

    int getAvailableCount();

    int getEffectCount();

    int resolveFlag(boolean flag);
}
