// Stands in for VideoModel of the video engine (com.ss.ttvideoengine), which no registry serves: the
// engine's description of a video, which the code only caches (a plain stand-in).
package com.ss.ttvideoengine.model;

public class VideoModel {
}
