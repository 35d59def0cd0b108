/*
 * Gson model whose codeType field is serialized under the code_type key.
 */
package com.bytedance.android.livesdk.verify;

import com.google.gson.annotations.SerializedName;

public final class VerifyCodeRequest {
    @SerializedName("code_type")
    public long codeType;
}
