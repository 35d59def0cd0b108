// Stands in for TypedOutput of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no
// registry serves: bytes with a MIME type that can be written, such as a request body.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    /** The file name sent with it in a multipart body, or null. */
    String fileName();

    String mimeType();

    /** The length in bytes, or -1 if unknown. */
    long length();

    /** An MD5 of the content to send along, or null. */
    String md5Stub();

    void writeTo(OutputStream out) throws IOException;
}
