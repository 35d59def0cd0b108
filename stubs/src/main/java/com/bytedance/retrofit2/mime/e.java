// Stands in for the ByteDance Retrofit fork's TypedFile under its short name mime.e
// (com.bytedance.retrofit2), which no registry serves.
package com.bytedance.retrofit2.mime;

import java.io.File;

public class e extends TypedFile {
    public e(String mimeType, File file) {
        super(mimeType, file);
    }
}
