/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.bytedance.android.livesdk.rank.model;

public class RankPlaceholder {
}
