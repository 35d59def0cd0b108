package com.bytedance.android.livesdkapi.depend.live;

/**
 * The room's recording mode as its record manager keeps it: the record state (preview, recording,
 * finished), the recorded files waiting to be published, and the publish status. The callers name
 * several members in other forms; those hand on to the record manager's own.
 */
public interface LiveRoomPlayer {
    void flushAndReset();

    void addRecordingListener(PlayerStateListener listener);

    void removeRecordingListener(PlayerStateListener listener);

    void addPendingPath(String path);

    void removePendingPath(String path);

    void uploadLastPath();

    boolean isRecording();

    boolean isPreview();

    boolean isPaused();

    void setPaused(boolean paused);

    void addStatusListener(PublishStatusListener listener);

    void removeStatusListener(PublishStatusListener listener);

    void setRecordingState(PlayerState state);

    void addPublishProgressListener(PublishProgressListener listener);

    void removePublishProgressListener(PublishProgressListener listener);

    void dispatchStatus(PublishStatus status, int errorCode);

    /** The host can't import the record to publish it: the publish failed. */
    default void onImportCheckError() {
        dispatchStatus(PublishStatus.PUBLISH_FAILED, 0);
    }

    default void setState(PlayerState state) {
        setRecordingState(state);
    }

    default void addPlayerStateListener(PlayerStateListener listener) {
        addRecordingListener(listener);
    }

    default void removePlayerStateListener(PlayerStateListener listener) {
        removeRecordingListener(listener);
    }

    /** The record mode is on (previewing or recording): other pages and rotation wait. */
    default boolean isActive() {
        return isPreview() || isRecording();
    }

    default boolean isBusy() {
        return isActive();
    }

    /** Rooms may be paged through unless a recording runs. */
    default boolean isPagingEnabled() {
        return !isRecording();
    }

    enum PlayerState {
        UNKONW,
        PREVIEW,
        RECORDING,
        PLAYING,
        FINISH
    }

    /** The record states under the name the record tasks use. */
    final class RecordState {
        public static final PlayerState RECORDING = PlayerState.RECORDING;
        public static final PlayerState FINISH = PlayerState.FINISH;

        private RecordState() {
        }
    }

    /** A publish's statuses; uploading carries the upload's percent (PublishProgressListener). */
    enum PublishStatus {
        START,
        UPLOADING,
        FAILED,
        FINISH;

        /** The statuses under the names the record manager gives them. */
        public static final PublishStatus PUBLISH_START = START;
        public static final PublishStatus PUBLISH_FAILED = FAILED;
        public static final PublishStatus PUBLISH_FINISH = FINISH;
    }

    /** Told each publish status with the upload's percent (0 but while uploading). */
    interface PublishProgressListener {
        void onPublishProgress(PublishStatus status, int progress);
    }

    interface PlayerStateListener {
        void onPlayerStateChanged(PlayerState state);

        default void onRecordingStateChanged(PlayerState state) {
            onPlayerStateChanged(state);
        }
    }

    interface PublishStatusListener {
        void onStatusChanged(PublishStatus status, int errorCode);
    }
}
