/*
 * Presents a file as both readable input and writable output, with a mime type that defaults to
 * application/octet-stream when null is given. Each in() call opens a fresh FileInputStream, and
 * writeTo copies the file to the output in 4096-byte chunks. Equality and hashing depend on the
 * file alone, so two instances with different mime types but the same file are equal.
 */
package com.bytedance.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileTypedData implements TypedInput, TypedOutput {

    public final File file;
    private final String contentType;

    public FileTypedData(String mimeType, File file) {
        String type = mimeType;
        if (mimeType == null) {
            type = "application/octet-stream";
        }
        // A null file throws NullPointerException with the message "file", so every constructed
        // instance holds a non-null file.
        if (file != null) {
            contentType = type;
            this.file = file;
            return;
        }
        throw new NullPointerException("file");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FileTypedData) {
            return file.equals(((FileTypedData) o).file);
        }
        return false;
    }

    @Override
    public String fileName() {
        return file.getName();
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public InputStream in() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public long length() {
        // File.length returns 0 for a missing file instead of throwing.
        return file.length();
    }

    @Override
    public String md5Stub() {
        if (file == null) {
        }
        return null;
    }

    @Override
    public String mimeType() {
        return contentType;
    }

    @Override
    public String toString() {
        return file.getAbsolutePath() + " (" + mimeType() + ")";
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        byte[] buf = new byte[4096];
        FileInputStream fis = new FileInputStream(file);
        try {
            while (true) {
                int bytesRead = fis.read(buf);
                if (bytesRead == -1) {
                    return;
                }
                outputStream.write(buf, 0, bytesRead);
            }
        } finally {
            // The file stream is closed even if reading or writing fails; the output stream is
            // left open for the caller.
            fis.close();
        }
    }

}
