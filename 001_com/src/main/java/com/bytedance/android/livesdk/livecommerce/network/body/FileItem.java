/*
 * Wraps a file and a media-type string as a body part. getSize and getFileName read from the file,
 * and writeTo streams the file's bytes to a caller's output stream. Equality and hashing use only
 * the file, while toString shows both the file's path and the media type.
 */
package com.bytedance.android.livesdk.livecommerce.network.body;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileItem implements BodyPart {
    public static ChangeQuickRedirect patchRedirect;
    public final File file;
    private final String mediaType;

    /**
     * Only the file is required; a null media type is accepted, and toString later prints it as
     * "null".
     */
    public FileItem(String str, File file) {
        if (file != null) {
            this.mediaType = str;
            this.file = file;
            return;
        }
        throw new NullPointerException("file");
    }

    public final String getFileName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33984);
        return proxy.isSupported ? (String) proxy.result : this.file.getName();
    }

    /**
     * Copies in 4 KB chunks until read returns -1, so a 10,000-byte file is written as 4096, 4096
     * and 1808 bytes. The input stream is closed in finally even if a write fails. The output
     * stream is left open for the caller.
     */
    public final void writeTo(OutputStream outputStream) throws IOException {
        if (!PatchProxy.proxy(new Object[]{outputStream}, this, patchRedirect, false, 33987).isSupported) {
            byte[] buffer = new byte[4096];
            FileInputStream fileInputStream = new FileInputStream(this.file);
            try {
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        return;
                    }
                }
            } finally {
                fileInputStream.close();
            }
        }
    }

    public final String getMediaType() {
        return this.mediaType;
    }

    /**
     * File.length gives 0 for a missing file, and the size is read fresh on every call.
     */
    public final long getSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33991);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : this.file.length();
    }

    /**
     * Compares only the file, so two items for the same file with different media types are equal,
     * which matches hashCode.
     */
    public final boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 33986);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof FileItem)) {
                return false;
            }
            return this.file.equals(((FileItem) obj).file);
        }
    }

    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33985);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.file.hashCode();
    }

    /**
     * Builds the absolute path followed by the media type in parentheses.
     */
    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33990);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.file.getAbsolutePath());
        sb.append(" (");
        sb.append(getMediaType());
        sb.append(")");
        return sb.toString();
    }
}
