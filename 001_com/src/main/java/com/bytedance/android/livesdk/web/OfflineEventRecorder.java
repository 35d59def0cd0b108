package com.bytedance.android.livesdk.web;

import java.util.ArrayList;
import java.util.List;

/** The requests of the SDK's web pages that the offline facade was asked about, with their answers. */
public final class OfflineEventRecorder {
    private final List<RecordedEvent> entries = new ArrayList<>();

    public synchronized void record(String url, boolean success, String message) {
        entries.add(new RecordedEvent(url, System.currentTimeMillis(), success, message));
    }

    /** A copy of the events so far, the first first. */
    public synchronized List<RecordedEvent> getEntries() {
        return new ArrayList<>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }

    public static final class RecordedEvent {
        public final String url;
        public final long timestamp;
        public final boolean success;
        public final String message;

        public RecordedEvent(String url, long timestamp, boolean success, String message) {
            this.url = url;
            this.timestamp = timestamp;
            this.success = success;
            this.message = message;
        }
    }
}
