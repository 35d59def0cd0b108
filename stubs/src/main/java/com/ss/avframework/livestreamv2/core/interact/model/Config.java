// Stands in for Config of the live streaming engine: the settings of a link-mic session.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.livestreamv2.core.interact.model;

public class Config {
    /** The real-time media service a session runs on. */
    public enum Vendor {
        AGORA, ZEGO, BYTE
    }

    /** The size of the session's video. */
    public static class VideoQuality {
        private final int width;
        private final int height;

        public VideoQuality(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
