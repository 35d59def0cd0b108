/*
 * Gson-mapped pair of camera settings read from camera_hw_level and camera_type. When built
 * through the no-arg constructor, cameraType starts at 1 and cameraHWLevel at 0 unless the payload
 * supplies them.
 */
package com.bytedance.android.livesdk.live.model;

import com.google.gson.annotations.SerializedName;

public class Camera2AB {
  @SerializedName("camera_hw_level")
  private int cameraHWLevel;

  @SerializedName("camera_type")
  private int cameraType = 1;

  public Camera2AB() {
  }

  /**
   * Type comes first here, the reverse of the field declaration order.
   */
  public Camera2AB(int cameraType, int cameraHWLevel) {
    this.cameraType = cameraType;
    this.cameraHWLevel = cameraHWLevel;
  }

  public int getCameraHWLevel() {
    return cameraHWLevel;
  }

  public int getCameraType() {
    return cameraType;
  }

  public void setCameraHWLevel(int cameraHWLevel) {
    this.cameraHWLevel = cameraHWLevel;
  }

  public void setCameraType(int cameraType) {
    this.cameraType = cameraType;
  }
}
