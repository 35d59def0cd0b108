// Stands in for VideoLiveManager of the live video player engine (com.ss.videoarch.liveplayer): the
// player itself. No video engine runs here; a plain stand-in with the members the code uses (none yet).
package com.ss.videoarch.liveplayer;

public class VideoLiveManager {
}
