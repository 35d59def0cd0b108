// Stands in for the ByteDance Retrofit fork's MultipartTypedOutput under its short name mime.d_2
// (com.bytedance.retrofit2), which no registry serves: a(name, part) adds a part.
package com.bytedance.retrofit2.mime;

public class d_2 extends MultipartTypedOutput {
    public void a(String name, TypedOutput part) {
        addPart(name, part);
    }
}
