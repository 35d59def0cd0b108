/*
 * Discards a response body by closing its input stream, if there is one, without reading it, and
 * always returns null.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedInput;

import java.io.IOException;
import java.io.InputStream;

final class StreamClosingConverter implements Converter<TypedInput, Void> {
    static final StreamClosingConverter INSTANCE = new StreamClosingConverter();

    StreamClosingConverter() {
    }

    @Override
    public Void convert(TypedInput value) throws IOException {
        InputStream inputStream = value.in();
        if (inputStream != null) {
            inputStream.close();
        }
        return null;
    }
}
