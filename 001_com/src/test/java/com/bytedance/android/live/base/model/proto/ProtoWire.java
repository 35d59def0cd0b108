/*
 * Builds protobuf wire bytes in memory through chained calls, each appending one field to a shared
 * ByteArrayOutputStream. A nested message is built as a separate ProtoWire and embedded as a
 * length-delimited field.
 */
package com.bytedance.android.live.base.model.proto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes protobuf wire bytes for the decoder tests: varint and length-delimited fields. */
final class ProtoWire {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    ProtoWire varint(int field, long value) {
        // Wire type 0, so the tag is just field << 3.
        raw(field << 3);
        raw(value);
        return this;
    }

    ProtoWire string(int field, String value) {
        return bytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    ProtoWire message(int field, ProtoWire message) {
        return bytes(field, message.toByteArray());
    }

    ProtoWire bytes(int field, byte[] value) {
        raw((field << 3) | 2);
        raw(value.length);
        out.write(value, 0, value.length);
        return this;
    }

    byte[] toByteArray() {
        return out.toByteArray();
    }

    /**
     * Writes a base-128 varint, low seven bits first, with 0x80 marking that more bytes follow:
     * 300 becomes 0xAC 0x02.
     */
    private void raw(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
