/*
 * Reads a TypedInput fully into memory and returns a TypedByteArray with the same mime type, so
 * the result no longer depends on the source stream. Null input and inputs that are already
 * TypedByteArray are returned unchanged.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class TypedInputBufferingConverter implements Converter<TypedInput, TypedInput> {
    static final TypedInputBufferingConverter INSTANCE = new TypedInputBufferingConverter();

    TypedInputBufferingConverter() {
    }

    @Override
    public TypedInput convert(TypedInput value) throws IOException {
        return buffer(value);
    }

    private static TypedInput buffer(TypedInput typedInput) throws IOException {
        // Null is returned as is, and a TypedByteArray already holds its bytes in memory, so
        // neither is copied.
        if (typedInput == null) {
            return typedInput;
        } else if (typedInput instanceof TypedByteArray) {
            return typedInput;
        } else {
            String mimeType = typedInput.mimeType();
            InputStream inputStream = typedInput.in();

            TypedByteArray byteArray;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // A null stream yields an empty byte array rather than an error.
                if (inputStream != null) {
                    // Reads in 4096-byte chunks. For example, a 10000-byte body is read as 4096,
                    // 4096 and 1808 bytes before read returns -1.
                    byte[] buffer = new byte[4096];
                    int nRead;
                    while ((nRead = inputStream.read(buffer)) != -1) {
                        bos.write(buffer, 0, nRead);
                    }
                }

                byteArray = new TypedByteArray(mimeType, bos.toByteArray());
            } finally {
                // Closes the stream even when reading throws. A failure to close is swallowed, so
                // it cannot replace the read result or the original exception.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                    }
                }

            }

            return byteArray;
        }
    }
}
