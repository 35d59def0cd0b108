/*
 * Reads one stroke from protobuf: its points in order, an ARGB colour and a width. It is read in
 * place from the frame's reader, one call per tag-4 entry of DrawingSEIData.
 */
package com.bytedance.android.livesdk.drawsomething.proto;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A stroke on the wire: points (1, repeated), colour as ARGB (2) and line width in pixels (3). */
public final class DrawingLine {
    public final List<DrawingPoint> points;
    public final Long color;
    public final Integer lineWidth;

    DrawingLine(Builder builder) {
        // Copied into an unmodifiable list, so changes to the builder after build don't reach the
        // stroke.
        this.points = Collections.unmodifiableList(new ArrayList<>(builder.points));
        this.color = builder.color;
        this.lineWidth = builder.lineWidth;
    }

    static DrawingLine decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            if (tag == 1) {
                // Each tag 1 appends a point, so points keep the order they came in.
                builder.points.add(DrawingPoint.decode(reader));
            } else if (tag == 2) {
                // Read as int64 into a Long; null if the stroke carries no colour.
                builder.color(ProtoReaderUtils.readInt64(reader));
            } else if (tag == 3) {
                builder.lineWidth(ProtoReaderUtils.readInt32(reader));
            } else {
                ProtoReaderUtils.skipUnknown(reader);
            }
        }
        reader.endMessage(token);
        return builder.build();
    }

    public static final class Builder {
        List<DrawingPoint> points = new ArrayList<>();
        Long color;
        /**
         * A stroke without tag 3 gets width 0, while a missing colour stays null.
         */
        Integer lineWidth = 0;

        public Builder points(List<DrawingPoint> points) {
            // Replaces any points added before with a copy of the given list.
            this.points = new ArrayList<>(points);
            return this;
        }

        public Builder color(Long color) {
            this.color = color;
            return this;
        }

        public Builder lineWidth(Integer lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public DrawingLine build() {
            return new DrawingLine(this);
        }
    }
}
