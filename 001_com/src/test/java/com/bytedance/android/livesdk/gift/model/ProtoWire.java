/*
 * Writes protobuf wire bytes by hand for decoder tests. Each call appends a tag and a value to one
 * buffer and returns this, so calls chain; message nests another writer's output, and bytes()
 * returns everything written so far.
 */
package com.bytedance.android.livesdk.gift.model;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes protobuf fields for the gift decoding tests: varints, strings and nested messages. */
public final class ProtoWire {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public ProtoWire varint(int field, long value) {
        // The tag is the field number shifted left by three, with wire type 0 for varint; field 3
        // gives 24.
        raw((field << 3) | 0);
        raw(value);
        return this;
    }

    public ProtoWire string(int field, String value) {
        // The length written is the UTF-8 byte count, not the character count.
        return bytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public ProtoWire message(int field, ProtoWire value) {
        return bytes(field, value.bytes());
    }

    private ProtoWire bytes(int field, byte[] value) {
        // Wire type 2, length-delimited: the tag, then the byte length as a varint, then the bytes
        // themselves.
        raw((field << 3) | 2);
        raw(value.length);
        out.write(value, 0, value.length);
        return this;
    }

    private void raw(long v) {
        // Base-128 varint: seven low bits per byte, with the high bit set while more bytes follow;
        // 300 becomes 0xAC 0x02. The unsigned shift makes a negative long end after ten bytes.
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    public byte[] bytes() {
        return out.toByteArray();
    }
}
