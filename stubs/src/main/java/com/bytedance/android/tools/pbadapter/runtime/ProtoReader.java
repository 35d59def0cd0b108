// Stands in for the protobuf reader of the pbadapter runtime (com.bytedance.android.tools.pbadapter),
// which no registry serves. It reads the protobuf wire format: tags, varints, fixed 32- and 64-bit
// numbers, length-delimited strings, bytes and nested messages; groups and unknown fields are
// skipped. A truncated or malformed input fails with an IOException. This is the one
// implementation: the readers of the other packages (core, impl, proto, a.g) are views of it.
package com.bytedance.android.tools.pbadapter.runtime;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;

public class ProtoReader {
    static final int VARINT = 0;
    static final int FIXED64 = 1;
    static final int LENGTH_DELIMITED = 2;
    static final int START_GROUP = 3;
    static final int END_GROUP = 4;
    static final int FIXED32 = 5;
    /** No field's value is waiting to be read. */
    private static final int NONE = -1;

    /** The input and the place in it, shared by every view of this reader. */
    private static final class Input {
        final byte[] buf;
        int pos;
        int limit;
        int wireType = NONE;

        Input(byte[] buf, int pos, int limit) {
            this.buf = buf;
            this.pos = pos;
            this.limit = limit;
        }
    }

    private final Input in;

    public ProtoReader(byte[] bytes) {
        in = new Input(bytes, 0, bytes.length);
    }

    /** A view that reads the same input as {@code same}, at the same place. */
    protected ProtoReader(ProtoReader same) {
        in = same.in;
    }

    /**
     * Starts a message: the value of the length-delimited field just read, or, before any field
     * is read, the rest of the input. Returns the token that {@link #endMessage} takes.
     */
    public long beginMessage() throws IOException {
        if (in.wireType == NONE) {
            return in.limit;
        }
        if (in.wireType != LENGTH_DELIMITED) {
            throw new ProtocolException("field with wire type " + in.wireType + " is not a message");
        }
        int length = lengthOfValue();
        long token = in.limit;
        in.limit = in.pos + length;
        in.wireType = NONE;
        return token;
    }

    /**
     * The field number of the next field of the current message, or -1 at its end. A value left
     * unread from the field before is skipped first.
     */
    public int nextTag() throws IOException {
        if (in.wireType != NONE) {
            skipValue();
        }
        while (in.pos < in.limit) {
            int tag = (int) readVarint();
            int field = tag >>> 3;
            int wireType = tag & 7;
            if (field == 0) {
                throw new ProtocolException("field number 0");
            }
            switch (wireType) {
                case VARINT:
                case FIXED64:
                case LENGTH_DELIMITED:
                case FIXED32:
                    in.wireType = wireType;
                    return field;
                case START_GROUP:
                    skipGroup(field);
                    break;
                default:
                    throw new ProtocolException("unexpected wire type " + wireType + " of field " + field);
            }
        }
        return -1;
    }

    /**
     * Ends the message that {@link #beginMessage} started: what is left of it is skipped, and the
     * reader goes on with the enclosing message.
     */
    public void endMessage(long token) {
        in.wireType = NONE;
        in.pos = in.limit;
        in.limit = (int) token;
    }

    public long markPosition() throws IOException {
        return beginMessage();
    }

    public int readTag() throws IOException {
        return nextTag();
    }

    public void resetPosition(long token) {
        endMessage(token);
    }

    public long mark() throws IOException {
        return beginMessage();
    }

    public void reset(long token) {
        endMessage(token);
    }

    // The value of the field whose tag was just read (used by ProtoReaderUtils).

    /** A number: a varint, or a fixed 64- or 32-bit value, as the field's wire type says. */
    long readNumber() throws IOException {
        int wireType = takeWireType();
        switch (wireType) {
            case VARINT:
                return readVarint();
            case FIXED64:
                return readFixed64();
            case FIXED32:
                return readFixed32();
            default:
                throw new ProtocolException("field with wire type " + wireType + " is not a number");
        }
    }

    float readFloat() throws IOException {
        if (takeWireType() != FIXED32) {
            throw new ProtocolException("field is not a 32-bit float");
        }
        return Float.intBitsToFloat(readFixed32());
    }

    double readDouble() throws IOException {
        if (takeWireType() != FIXED64) {
            throw new ProtocolException("field is not a 64-bit double");
        }
        return Double.longBitsToDouble(readFixed64());
    }

    byte[] readBytes() throws IOException {
        if (in.wireType != LENGTH_DELIMITED) {
            throw new ProtocolException("field is not length-delimited");
        }
        int length = lengthOfValue();
        in.wireType = NONE;
        byte[] bytes = new byte[length];
        System.arraycopy(in.buf, in.pos, bytes, 0, length);
        in.pos += length;
        return bytes;
    }

    String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** Skips the value of the field whose tag was just read. */
    void skipValue() throws IOException {
        int wireType = takeWireType();
        switch (wireType) {
            case VARINT:
                readVarint();
                break;
            case FIXED64:
                advance(8);
                break;
            case FIXED32:
                advance(4);
                break;
            case LENGTH_DELIMITED:
                advance(lengthOfValue());
                break;
            default:
                break;
        }
    }

    private int takeWireType() {
        int wireType = in.wireType;
        in.wireType = NONE;
        return wireType;
    }

    /** Reads the length of a length-delimited value and checks that the value is all there. */
    private int lengthOfValue() throws IOException {
        long length = readVarint();
        if (length < 0 || length > in.limit - in.pos) {
            throw new EOFException("length-delimited value of " + length + " bytes, " + (in.limit - in.pos) + " left");
        }
        return (int) length;
    }

    private void skipGroup(int field) throws IOException {
        while (true) {
            if (in.pos >= in.limit) {
                throw new EOFException("group " + field + " not closed");
            }
            int tag = (int) readVarint();
            int wireType = tag & 7;
            if (wireType == END_GROUP) {
                if ((tag >>> 3) != field) {
                    throw new ProtocolException("group " + field + " closed by " + (tag >>> 3));
                }
                return;
            }
            if (wireType == START_GROUP) {
                skipGroup(tag >>> 3);
            } else if (wireType == VARINT || wireType == FIXED64 || wireType == LENGTH_DELIMITED || wireType == FIXED32) {
                in.wireType = wireType;
                skipValue();
            } else {
                throw new ProtocolException("unexpected wire type " + wireType);
            }
        }
    }

    private long readVarint() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (in.pos >= in.limit) {
                throw new EOFException("truncated varint");
            }
            byte b = in.buf[in.pos++];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new ProtocolException("malformed varint");
    }

    private int readFixed32() throws IOException {
        advance(4);
        int p = in.pos - 4;
        byte[] b = in.buf;
        return (b[p] & 0xff) | (b[p + 1] & 0xff) << 8 | (b[p + 2] & 0xff) << 16 | (b[p + 3] & 0xff) << 24;
    }

    private long readFixed64() throws IOException {
        long low = readFixed32() & 0xffffffffL;
        long high = readFixed32() & 0xffffffffL;
        return low | high << 32;
    }

    private void advance(int count) throws IOException {
        if (count > in.limit - in.pos) {
            throw new EOFException("truncated: " + count + " bytes wanted, " + (in.limit - in.pos) + " left");
        }
        in.pos += count;
    }
}
