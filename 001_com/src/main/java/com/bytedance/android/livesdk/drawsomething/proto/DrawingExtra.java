/*
 * Reads the round's word from protobuf: the answer and the hint. The reader is already positioned
 * at the embedded message, and DrawingSEIData reads it in place.
 */
package com.bytedance.android.livesdk.drawsomething.proto;

import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReaderUtils;

import java.io.IOException;

/** The round's word on the wire (answer = 1, hint = 2). */
public final class DrawingExtra {
    public final String answer;
    public final String hint;

    DrawingExtra(Builder builder) {
        this.answer = builder.answer;
        this.hint = builder.hint;
    }

    static DrawingExtra decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Tags are read until nextTag gives -1 at the message's end; when a tag repeats, the last
        // value wins.
        for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
            if (tag == 1) {
                builder.answer(ProtoReaderUtils.readString(reader));
            } else if (tag == 2) {
                builder.hint(ProtoReaderUtils.readString(reader));
            } else {
                // Unknown tags are skipped, so newer senders' fields don't break decoding.
                ProtoReaderUtils.skipUnknown(reader);
            }
        }
        // Pairs with beginMessage's token so the outer reader resumes after this message.
        reader.endMessage(token);
        return builder.build();
    }

    public static final class Builder {
        String answer;
        String hint;

        public Builder answer(String answer) {
            this.answer = answer;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public DrawingExtra build() {
            return new DrawingExtra(this);
        }
    }
}
