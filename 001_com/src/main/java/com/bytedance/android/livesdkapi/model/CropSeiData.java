/*
 * Parses, checks and compares a crop rectangle placed inside a stride frame that arrives as JSON.
 * fromJson parses the top-level string, takes its live_crop object and hands it to fromJsonObject,
 * which builds an instance only when all six keys are present. isValid then decides whether the
 * rectangle sits inside the stride and actually cuts something away. equals, hashCode and toString
 * all use the same six ints, so equal objects hash alike. Every method except isValid first asks
 * PatchProxy and returns a patch's result when one supports the call.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.json.JSONObject;

public final class CropSeiData {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("crop_x")
    public int cropX;
    @SerializedName("crop_y")
    public int cropY;
    @SerializedName("crop_w")
    public int cropW;
    @SerializedName("crop_h")
    public int cropH;
    @SerializedName("stride_w")
    public int strideW;
    @SerializedName("stride_h")
    public int strideH;

    public static CropSeiData fromJson(String json) {
        CropSeiData cropSeiData = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 40756);
        if (result.isSupported) {
            return (CropSeiData) result.result;
        } else if (json == null) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(json);
                // A missing live_crop key leaves cropSeiData null, so the method returns null
                // rather than throwing.
                if (object.has("live_crop")) {
                    cropSeiData = fromJsonObject(object.getJSONObject("live_crop"));
                }
                return cropSeiData;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static CropSeiData fromJsonObject(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 40759);
        if (result.isSupported) {
            return (CropSeiData) result.result;
        } else if (object == null) {
            return null;
        } else {
            CropSeiData cropSeiData = new CropSeiData();
            // The nested checks send any missing key among the six to the final return null, so
            // callers never get a half-filled object; optInt turns a present but non-numeric value
            // into 0.
            if (object.has("crop_x")) {
                cropSeiData.cropX = object.optInt("crop_x");
                if (object.has("crop_y")) {
                    cropSeiData.cropY = object.optInt("crop_y");
                    if (object.has("crop_w")) {
                        cropSeiData.cropW = object.optInt("crop_w");
                        if (object.has("crop_h")) {
                            cropSeiData.cropH = object.optInt("crop_h");
                            if (object.has("stride_w")) {
                                cropSeiData.strideW = object.optInt("stride_w");
                                if (object.has("stride_h")) {
                                    cropSeiData.strideH = object.optInt("stride_h");
                                    return cropSeiData;
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }
    }

    public final boolean isValid() {
        // Needs positive size and stride, a non-negative origin no further than the stride, a crop
        // no larger than the stride, and at least one dimension strictly smaller than the stride.
        // Example: stride 720x1280 with crop 720x1280 at 0,0 fails the last test because nothing
        // is cut, while crop 720x960 at 0,0 passes.
        if (this.cropH > 0 && this.cropW > 0 && this.strideW > 0 && this.strideH > 0 && this.cropX >= 0 && this.cropX <= this.strideW && this.cropY >= 0 && this.cropY <= this.strideH && this.cropW <= this.strideW && this.cropH <= this.strideH && (this.cropH < this.strideH || this.cropW < this.strideW)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 40758);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj != null) {
                // An exact class match is required before the six ints are compared one by one.
                if (getClass() == obj.getClass()) {
                    CropSeiData cropSeiData = (CropSeiData) obj;
                    if (this.cropX == cropSeiData.cropX && this.cropY == cropSeiData.cropY && this.cropW == cropSeiData.cropW && this.cropH == cropSeiData.cropH && this.strideW == cropSeiData.strideW && this.strideH == cropSeiData.strideH) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40757);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Hashes the same six fields that equals compares, so equal objects always produce equal
        // hashes.
        return Arrays.hashCode(new int[]{this.cropX, this.cropY, this.cropW, this.cropH, this.strideW, this.strideH});
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40760);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder("CropSeiData{cropX=");
        sb.append(this.cropX);
        sb.append(", cropY=");
        sb.append(this.cropY);
        sb.append(", cropW=");
        sb.append(this.cropW);
        sb.append(", cropH=");
        sb.append(this.cropH);
        sb.append(", strideW=");
        sb.append(this.strideW);
        sb.append(", strideH=");
        sb.append(this.strideH);
        sb.append('}');
        return sb.toString();
    }
}
