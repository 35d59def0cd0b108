// Stands in for MultipartBuilder of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no
// registry serves: another name for MultipartTypedOutput.
package com.bytedance.retrofit2.mime;

public class MultipartBuilder extends MultipartTypedOutput {
}
