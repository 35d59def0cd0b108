/*
 * Collects report fields through chained setters, each of which stores one string and returns this
 * so that calls can be strung together. The set-prefixed setters and eventPage delegate to the
 * plain setters, and both setEventPage and eventPage write page. Values are not checked, nulls are
 * stored as given, and a later call overwrites an earlier one.
 */
package com.bytedance.android.livesdk.report.model;

/**
 * Report builder
 */
public class ReportBuilder {

    public ReportBuilder() {
    }

    public final ReportBuilder eventType(String value) {
        this.eventType = value;
        return this;
    }

    public final ReportBuilder eventBelong(String value) {
        this.eventBelong = value;
        return this;
    }

    public final ReportBuilder roomId(String value) {
        this.roomId = value;
        return this;
    }

    public final ReportBuilder page(String value) {
        this.page = value;
        return this;
    }

    public final ReportBuilder userId(String value) {
        this.userId = value;
        return this;
    }

    public final ReportBuilder sourceType(String value) {
        this.sourceType = value;
        return this;
    }

    public final ReportBuilder contentType(String value) {
        this.contentType = value;
        return this;
    }

    public final ReportBuilder groupId(String value) {
        this.groupId = value;
        return this;
    }

    public final ReportBuilder setEventBelong(String value) {
        return eventBelong(value);
    }

    public final ReportBuilder setEventType(String value) {
        return eventType(value);
    }

    public final ReportBuilder setEventPage(String value) {
        return page(value);
    }

    public final ReportBuilder eventPage(String value) {
        return page(value);
    }

    /** The part of the page the event comes from (a popup, ...). */
    public final ReportBuilder setEventModule(String value) {
        this.eventModule = value;
        return this;
    }

    /**
     * The setters above store into these public fields, which consumers read directly.
     */
    public String eventModule;
    public String eventType;
    public String eventBelong;
    public String roomId;
    public String page;
    public String userId;
    public String sourceType;
    public String contentType;
    public String groupId;
    /**
     * No method in this class writes extra; callers assign the public field.
     */
    public String extra;
}
