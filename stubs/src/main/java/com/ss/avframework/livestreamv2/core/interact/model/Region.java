// Stands in for Region of the live streaming engine: where one stream of a link-mic session goes in
// the mixed picture (relative position and size), whose it is, and how it is sent.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.livestreamv2.core.interact.model;

public class Region {
    private final String interactId;
    private long userId;
    private int mediaType;
    private int status;
    private boolean writeToSei;
    private boolean muteAudio;
    private double x;
    private double y;
    private double width;
    private double height;

    public Region(String interactId) {
        this.interactId = interactId;
    }

    public String getInteractId() {
        return interactId;
    }

    public long getUserId() {
        return userId;
    }

    public Region userId(long userId) {
        this.userId = userId;
        return this;
    }

    public Region mediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public Region status(int status) {
        this.status = status;
        return this;
    }

    public Region writeToSei(boolean writeToSei) {
        this.writeToSei = writeToSei;
        return this;
    }

    public Region muteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
        return this;
    }

    public Region position(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Region size(double width, double height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** The region as the mix layout sends it. */
    public org.json.JSONObject toJson() throws org.json.JSONException {
        return new org.json.JSONObject().put("interact_id", interactId).put("user_id", userId).put("media_type", mediaType)
                .put("status", status).put("write_to_sei", writeToSei).put("mute_audio", muteAudio)
                .put("x", x).put("y", y).put("width", width).put("height", height);
    }
}
