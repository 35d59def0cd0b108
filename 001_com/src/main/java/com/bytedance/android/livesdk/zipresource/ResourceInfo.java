package com.bytedance.android.livesdk.zipresource;

import android.graphics.Bitmap;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Plain mutable holder whose fields start as null or 0.
 */
public final class ResourceInfo {
    public HashMap<String, Bitmap> bitmaps;
    public JSONObject config;
    public String name;
    public String path;
    public int version;
}
