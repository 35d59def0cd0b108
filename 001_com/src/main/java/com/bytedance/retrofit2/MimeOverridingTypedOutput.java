/*
 * Wraps a TypedOutput so that mimeType returns the type given at construction. The file name,
 * length, md5Stub and written bytes all come from the wrapped output unchanged.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;

final class MimeOverridingTypedOutput implements TypedOutput {
    private final TypedOutput delegate;
    /**
     * Replaces the delegate's mime type; the constructor does no checks, so a null passed in is
     * returned as is.
     */
    private final String mimeType;

    MimeOverridingTypedOutput(TypedOutput delegate, String mimeType) {
        this.delegate = delegate;
        this.mimeType = mimeType;
    }

    public String fileName() {
        return this.delegate.fileName();
    }

    public long length() {
        return this.delegate.length();
    }

    public String md5Stub() {
        return this.delegate.md5Stub();
    }

    public String mimeType() {
        return this.mimeType;
    }

    public void writeTo(OutputStream out) throws IOException {
        this.delegate.writeTo(out);
    }
}
