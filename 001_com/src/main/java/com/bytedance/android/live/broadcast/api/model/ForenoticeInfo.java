/*
 * Holds the forenotice settings that Gson fills from the JSON keys named on each field; the rest
 * of the app reads and changes them through plain getters and setters. from() gives a copy of an
 * instance so one can be edited without changing the other.
 */
package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The anchor's live forenotice (the start-live permission result's broadcast config): whether it
 * shows in the room, the daily start time the anchor set, the words the server makes of it
 * ("Live every day at 20:30") and what the notice allows.
 */
public class ForenoticeInfo {
    /**
     * A primitive, so a response without this key leaves it false, and the notice counts as
     * switched off.
     */
    @SerializedName("master_switch")
    private boolean masterSwitch;

    /**
     * Kept as the server's string, with no parsing here; it is null when the key is absent.
     */
    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("scheduled_time_words")
    private String scheduledTimeWords;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * Like the other three permission flags below, this defaults to false when the server omits
     * it, which reads as not allowed.
     */
    @SerializedName("allow_comment")
    private boolean allowComment;

    @SerializedName("allow_gift")
    private boolean allowGift;

    @SerializedName("allow_follow")
    private boolean allowFollow;

    @SerializedName("notify_fans")
    private boolean notifyFans;

    /** A copy, to send changed without touching the one shown. */
    public static ForenoticeInfo from(ForenoticeInfo info) {
        // Copies field by field into a fresh instance; a null info throws NullPointerException at
        // the first read.
        ForenoticeInfo copy = new ForenoticeInfo();
        // Every field must be listed here. A field added to the class but not copied would stay at
        // its default (false or null) in the copy.
        copy.masterSwitch = info.masterSwitch;
        copy.startTime = info.startTime;
        copy.endTime = info.endTime;
        copy.scheduledTimeWords = info.scheduledTimeWords;
        // The strings are shared, not duplicated; Java strings are immutable, so editing the copy
        // through its setters cannot change the original.
        copy.title = info.title;
        copy.content = info.content;
        copy.allowComment = info.allowComment;
        copy.allowGift = info.allowGift;
        copy.allowFollow = info.allowFollow;
        copy.notifyFans = info.notifyFans;
        return copy;
    }

    public boolean getMasterSwitch() {
        return masterSwitch;
    }

    public void setMasterSwitch(boolean masterSwitch) {
        this.masterSwitch = masterSwitch;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScheduledTimeWords() {
        return scheduledTimeWords;
    }

    public void setScheduledTimeWords(String scheduledTimeWords) {
        this.scheduledTimeWords = scheduledTimeWords;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean getAllowGift() {
        return allowGift;
    }

    public void setAllowGift(boolean allowGift) {
        this.allowGift = allowGift;
    }

    public boolean getAllowFollow() {
        return allowFollow;
    }

    public void setAllowFollow(boolean allowFollow) {
        this.allowFollow = allowFollow;
    }

    public boolean getNotifyFans() {
        return notifyFans;
    }

    public void setNotifyFans(boolean notifyFans) {
        this.notifyFans = notifyFans;
    }
}
