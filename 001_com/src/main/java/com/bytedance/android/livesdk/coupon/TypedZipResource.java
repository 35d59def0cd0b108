package com.bytedance.android.livesdk.coupon;

import com.bytedance.android.livesdk.zipresource.ZipResource;

/** A zipped resource of one kind: {@code <folder><kind>.zip}, unpacked into {@code <folder><kind>}. */
public class TypedZipResource extends ZipResource {
    private final String path;

    public TypedZipResource(String folder, int type) {
        super(folder, String.valueOf(type));
        this.path = folder + type;
    }

    @Override
    public String getPath() {
        return path;
    }
}
