// Stands in for the field readers of the pbadapter runtime (com.bytedance.android.tools.pbadapter),
// which no registry serves. Each reads the value of the field whose tag ProtoReader.nextTag() just
// returned. The decoders call them under several names (decode*, read*): they are the same readers.
// ProtoScalarDecoder and the ProtoReaderUtils of the core, impl and proto packages inherit them.
package com.bytedance.android.tools.pbadapter.runtime;

import java.io.IOException;

public class ProtoReaderUtils {
    protected ProtoReaderUtils() {
    }

    /** int64, uint64, int32, uint32 or an enum (varint), or fixed64/fixed32 by the wire type. */
    public static long decodeInt64(ProtoReader reader) throws IOException {
        return reader.readNumber();
    }

    public static int decodeInt32(ProtoReader reader) throws IOException {
        return (int) reader.readNumber();
    }

    public static boolean decodeBool(ProtoReader reader) throws IOException {
        return reader.readNumber() != 0;
    }

    /** A UTF-8 string. */
    public static String decodeString(ProtoReader reader) throws IOException {
        return reader.readString();
    }

    public static float decodeFloat(ProtoReader reader) throws IOException {
        return reader.readFloat();
    }

    public static double readDouble(ProtoReader reader) throws IOException {
        return reader.readDouble();
    }

    public static byte[] readBytes(ProtoReader reader) throws IOException {
        return reader.readBytes();
    }

    /** Skips the value of a field that the decoder does not know. */
    public static void skipUnknown(ProtoReader reader) throws IOException {
        reader.skipValue();
    }

    public static void skipField(ProtoReader reader) throws IOException {
        skipUnknown(reader);
    }

    public static long readLong(ProtoReader reader) throws IOException {
        return decodeInt64(reader);
    }

    public static long readInt64(ProtoReader reader) throws IOException {
        return decodeInt64(reader);
    }

    public static int readInt(ProtoReader reader) throws IOException {
        return decodeInt32(reader);
    }

    public static int readInt32(ProtoReader reader) throws IOException {
        return decodeInt32(reader);
    }

    public static boolean readBool(ProtoReader reader) throws IOException {
        return decodeBool(reader);
    }

    public static boolean readBoolean(ProtoReader reader) throws IOException {
        return decodeBool(reader);
    }

    public static String readString(ProtoReader reader) throws IOException {
        return decodeString(reader);
    }
}
