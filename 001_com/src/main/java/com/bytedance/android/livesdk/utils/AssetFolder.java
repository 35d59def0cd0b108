package com.bytedance.android.livesdk.utils;

/**
 * One part of a downloaded asset: the subfolder of the asset's folder that holds it, and its
 * ordinal among the asset's parts.
 */
public interface AssetFolder {
    String getSubFolder();

    int getOrdinal();
}
