/*
 * Declares the operations a beauty or effect processor offers: named flags, a resource path, crop
 * parameters, enabling, resource loading, filter and float parameters, option selection, and
 * point, offset, scale and position setters. CaptureBase holds one as its processor field.
 * ReshapeCapture forwards touch points to it through setPointAt.
 */
package com.bytedance.android.live.broadcast.stream.capture.config;

public interface BeautyProcessor {

    void setFlag(String name, boolean enable);

    void setPath(String path);

    void setCropParams(float scale, float cropLeft, float cropRight, float cropTop, float cropBottom);

    void setEnabled(boolean enable);

    void init();

    int setFilterParams(String type, String version, float minVal, float defaultVal, float maxVal, boolean enable);

    int setFloatParam(String key, float value, boolean enable);

    int loadResourcesAt(String[] packages, int index);

    int loadResources(String[] packages);

    int loadResourcePairs(String[] packages, String[] paths);

    int loadResourcesMapped(String[] packages, int index, String[] paths);

    int selectOption(int key, int value);

    /**
     * ReshapeCapture passes the touch id as the index: 0 for a single finger, and 0 and 1 for the
     * two points of a gesture.
     */
    void setPointAt(float x, float y, int index);

    void setOffset(float x, float y);

    void setScale(float x, float y);

    void setPosition(float x, float y);

    void setScaleAt(float x, float y, int index);

    void setNamedFlag(String key, String name, boolean enable);
}
