/*
 * Reads one point of a stroke from protobuf: x and y in the sender's canvas pixels. Coordinates
 * missing from the message stay null.
 */
package com.bytedance.android.livesdk.drawsomething.proto;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

import java.io.IOException;

/** A point of a stroke on the wire (x = 1, y = 2), in the sender's canvas pixels. */
public final class DrawingPoint {
    public final Integer x;
    public final Integer y;

    DrawingPoint(Builder builder) {
        this.x = builder.x;
        this.y = builder.y;
    }

    static DrawingPoint decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Reads until nextTag gives -1; a repeated x or y keeps the last value, and unknown tags
        // are skipped.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            if (tag == 1) {
                builder.x(ProtoReaderUtils.readInt32(reader));
            } else if (tag == 2) {
                builder.y(ProtoReaderUtils.readInt32(reader));
            } else {
                ProtoReaderUtils.skipUnknown(reader);
            }
        }
        // Closes the embedded message so the stroke's reader continues after this point.
        reader.endMessage(token);
        return builder.build();
    }

    public static final class Builder {
        /**
         * Boxed and without defaults, so an absent coordinate stays null for whoever scales the
         * point.
         */
        Integer x;
        Integer y;

        public Builder x(Integer x) {
            this.x = x;
            return this;
        }

        public Builder y(Integer y) {
            this.y = y;
            return this;
        }

        public DrawingPoint build() {
            return new DrawingPoint(this);
        }
    }
}
