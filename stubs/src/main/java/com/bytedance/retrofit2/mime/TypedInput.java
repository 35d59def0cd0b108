// Stands in for TypedInput of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no
// registry serves: bytes with a MIME type that can be read, such as a response body.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    String mimeType();

    long length();

    InputStream in() throws IOException;
}
