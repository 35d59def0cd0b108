/*
 * Reports whether fetching material succeeded, with a reason string on failure.
 */
package com.bytedance.android.dy.sdk.api.material;

public interface IVideoMaterialGet {

    void getMaterialSuccess();

    /**
     * 物料获取失败。
     *
     * @param err 具体失败原因
     */
    void getMaterialFailed(String err);
}
