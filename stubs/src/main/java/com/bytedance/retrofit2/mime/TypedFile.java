// Stands in for TypedFile of the ByteDance Retrofit fork (com.bytedance.retrofit2), which no registry
// serves: a file sent as a body or a multipart part.
package com.bytedance.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypedFile implements TypedInput, TypedOutput {
    private final String mimeType;
    private final File file;

    public TypedFile(String mimeType, File file) {
        if (file == null) {
            throw new NullPointerException("file");
        }
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
        this.file = file;
    }

    @Override
    public String fileName() {
        return file.getName();
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public String md5Stub() {
        return null;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = in()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public InputStream in() throws IOException {
        return new FileInputStream(file);
    }
}
