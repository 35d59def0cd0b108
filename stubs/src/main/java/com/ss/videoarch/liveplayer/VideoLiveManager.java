// Stands in for VideoLiveManager of the live video player engine (com.ss.videoarch.liveplayer): the
// player itself. No video engine runs here; a plain stand-in, made from its Builder's settings (kept).
package com.ss.videoarch.liveplayer;

public class VideoLiveManager {
    final Builder builder;

    VideoLiveManager(Builder builder) {
        this.builder = builder;
    }
}
