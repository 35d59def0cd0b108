/*
 * Reads a whole draw-and-guess frame from protobuf bytes through ADAPTER. Its loop hands tag 4 to
 * DrawingLine and tag 5 to DrawingExtra, which read their messages in place from the same reader.
 * The builder collects the fields and build freezes them. Scalars the frame lacks stay null, and a
 * frame without strokes has an empty list.
 */
package com.bytedance.android.livesdk.drawsomething.proto;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A draw-and-guess frame as the anchor's stream carries it (SEI), in protobuf: state (1), time (2),
 * duration (3), strokes (4, repeated), the round's word (5), canvas width (6) and height (7).
 * {@link #ADAPTER} reads it.
 */
public final class DrawingSEIData {
    /**
     * The only entry point: the Adapter's constructor is package-private, so outside code decodes
     * through this instance.
     */
    public static final Adapter ADAPTER = new Adapter();

    public final Integer state;
    public final Integer time;
    public final Integer duration;
    public final List<DrawingLine> lines;
    public final DrawingExtra extra;
    public final Integer canvasWidth;
    public final Integer canvasHeight;

    DrawingSEIData(Builder builder) {
        this.state = builder.state;
        this.time = builder.time;
        this.duration = builder.duration;
        // Copied and made unmodifiable, so the frame's strokes can't change once built.
        this.lines = Collections.unmodifiableList(new ArrayList<>(builder.lines));
        this.extra = builder.extra;
        this.canvasWidth = builder.canvasWidth;
        this.canvasHeight = builder.canvasHeight;
    }

    public static final class Adapter {
        Adapter() {
        }

        /** Reads a frame; a truncated or malformed one fails with an IOException. */
        public DrawingSEIData decode(byte[] bytes) throws IOException {
            // Each decode gets its own reader over the given bytes, so one adapter can serve many
            // frames.
            ProtoReader reader = new ProtoReader(bytes);
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until -1 marks the end; a scalar tag that repeats keeps its last value.
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                switch (tag) {
                    case 1:
                        builder.state(ProtoReaderUtils.readInt32(reader));
                        break;
                    case 2:
                        builder.time(ProtoReaderUtils.readInt32(reader));
                        break;
                    case 3:
                        builder.duration(ProtoReaderUtils.readInt32(reader));
                        break;
                    case 4:
                        // Each tag 4 appends a stroke: a frame with two tag-4 entries has two
                        // lines, in the order they came.
                        builder.lines.add(DrawingLine.decode(reader));
                        break;
                    case 5:
                        // A second tag 5 replaces the first word rather than merging with it.
                        builder.extra(DrawingExtra.decode(reader));
                        break;
                    case 6:
                        builder.canvasWidth(ProtoReaderUtils.readInt32(reader));
                        break;
                    case 7:
                        builder.canvasHeight(ProtoReaderUtils.readInt32(reader));
                        break;
                    default:
                        // Unknown tags are skipped, so fields this reader doesn't know don't stop
                        // decoding.
                        ProtoReaderUtils.skipUnknown(reader);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    public static final class Builder {
        Integer state;
        Integer time;
        Integer duration;
        /**
         * Starts empty, so a frame without strokes still has a list to iterate.
         */
        List<DrawingLine> lines = new ArrayList<>();
        DrawingExtra extra;
        Integer canvasWidth;
        Integer canvasHeight;

        public Builder state(Integer state) {
            this.state = state;
            return this;
        }

        public Builder time(Integer time) {
            this.time = time;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder lines(List<DrawingLine> lines) {
            // Replaces any strokes added before with a copy of the given list.
            this.lines = new ArrayList<>(lines);
            return this;
        }

        public Builder extra(DrawingExtra extra) {
            this.extra = extra;
            return this;
        }

        public Builder canvasWidth(Integer canvasWidth) {
            this.canvasWidth = canvasWidth;
            return this;
        }

        public Builder canvasHeight(Integer canvasHeight) {
            this.canvasHeight = canvasHeight;
            return this;
        }

        public DrawingSEIData build() {
            return new DrawingSEIData(this);
        }
    }
}
