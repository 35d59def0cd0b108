package com.bytedance.android.livesdkapi.depend.live;

import android.content.Context;

import com.bytedance.android.livesdkapi.view.TextureRenderView;

/**
 * The live service's player that previews a room's stream on a feed card: whether it plays a
 * preview now, and which stream; it plays a stream into a render view and tells its listener
 * of the stream's events.
 */
public interface LivePlayer {
    boolean isPreviewing();

    String getPreviewUrl();

    /**
     * Plays {@code url} into {@code view} ({@code streamType}: the room's live mode's ordinal),
     * with super-resolution {@code srParams} when given; events go to {@code listener}.
     */
    void play(String url, TextureRenderView view, int streamType, SrParams srParams, Listener listener, String sdkParams);

    void stop(Context context);

    void release(Context context);

    void setAudioEnabled(boolean enabled, Context context);

    /** What the player tells of the stream it plays. */
    enum PlayerEvent {
        /** The first frame is shown. */
        DISPLAYED_PLAY,
        /** The stream's SEI (a JSON string) came. */
        INTERACT_SEI,
        /** The video's size: width in the low 16 bits, height above them, as a decimal string. */
        VIDEO_SIZE_CHANGED,
        MEDIA_ERROR,
        COMPLETE_PLAY
    }

    interface Listener {
        void onPlayerEvent(PlayerEvent event, Object object);
    }

    /** The super-resolution that the room's stream asks for. */
    final class SrParams {
        public final int mode;
        public final float scale;
        public final int level;

        SrParams(int mode, float scale, int level) {
            this.mode = mode;
            this.scale = scale;
            this.level = level;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private int mode;
            private float scale;
            private int level;

            public Builder setMode(int mode) {
                this.mode = mode;
                return this;
            }

            public Builder setScale(float scale) {
                this.scale = scale;
                return this;
            }

            public Builder setLevel(int level) {
                this.level = level;
                return this;
            }

            public SrParams build() {
                return new SrParams(mode, scale, level);
            }
        }
    }
}
