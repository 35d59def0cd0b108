/*
 * Each link-mic step becomes one Android log line under a fixed event name followed by its values.
 * Public methods pass an event name and values to log, which writes at info level, or to logError,
 * which writes at warn level with the throwable. Many public methods are aliases that forward to
 * another one, so two names write the same event. Several event names are shared by overloads that
 * differ only in the values they append after it.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import android.util.Log;

/**
 * Logs the steps of the link-mic flow (apply, invite, reply, permit, join, leave, kick out, mute,
 * the link messages that arrive, settings updates, guest actions and the emoji images shown during
 * a link), each as one line under the tag "InteractEventTracker".
 */
public final class InteractEventTracker {
    static final String TAG = "InteractEventTracker";

    private InteractEventTracker() {
    }

    /**
     * Starts from the event name and appends a space before each value, so no values gives the
     * bare name. Primitive arguments arrive boxed through the varargs array; for example,
     * log("apply_start", 7L) writes "apply_start 7".
     */
    static void log(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            // Without this check, the enum would be appended through its toString(), which is its
            // constant name ("SILENCE"). With it, the line carries the event value instead:
            // log("guest_action", ConnectionAction.SILENCE) writes "guest_action silence". A null
            // value is appended as "null".
            line.append(' ').append(value instanceof ConnectionAction ? ((ConnectionAction) value).value : value);
        }
        Log.i(TAG, line.toString());
    }

    /**
     * Unlike log, this does not map ConnectionAction values. The throwable is passed to Log.w, so
     * it is written after the line rather than inside it.
     */
    static void logError(String event, Throwable throwable, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Log.w(TAG, line.toString(), throwable);
    }

    // guest actions
    public static void track(ConnectionAction action) {
        // report and reportConnectionAction both end here, so all three write the same
        // "guest_action" line.
        log("guest_action", action);
    }

    public static void report(ConnectionAction action) {
        track(action);
    }

    public static void reportConnectionAction(ConnectionAction action) {
        track(action);
    }

    public static void logActionDenied(ConnectionAction action) {
        log("guest_action_denied", action);
    }

    public static void reportConnectSuccess() {
        log("invite_success");
    }

    public static void reportConnectError(Throwable throwable) {
        logError("invite_failure", throwable);
    }

    // apply
    public static void logApplyStart(long id) {
        log("apply_start", id);
    }

    public static void logApplySuccess() {
        log("apply_success");
    }

    /**
     * Same event name as the no-argument overload, with the id appended; trackApplySuccess uses
     * the bare form.
     */
    public static void logApplySuccess(long id) {
        log("apply_success", id);
    }

    public static void trackApplySuccess() {
        logApplySuccess();
    }

    public static void logApplyFailure(Throwable throwable) {
        logError("apply_failure", throwable);
    }

    public static void trackApplyError(Throwable throwable) {
        logApplyFailure(throwable);
    }

    public static void logApplyError(long id, Throwable throwable) {
        // Shares "apply_failure" with logApplyFailure; only the trailing id tells them apart.
        logError("apply_failure", throwable, id);
    }

    // reply and terminate
    public static void logReply(String secToUserId, int replyType) {
        // For example, logReply("abc", 1) writes "reply_success abc 1".
        log("reply_success", secToUserId, replyType);
    }

    public static void trackReplySuccess(String secToUserId, int replyType) {
        logReply(secToUserId, replyType);
    }

    public static void logReplyError(String secToUserId, int replyType, Throwable throwable) {
        logError("reply_failure", throwable, secToUserId, replyType);
    }

    public static void trackReplyError(String secToUserId, int replyType, Throwable throwable) {
        logReplyError(secToUserId, replyType, throwable);
    }

    /**
     * The Java overload is chosen by argument types: a long with a throwable selects this linkType
     * form of "reply_failure".
     */
    public static void logReplyError(long linkType, Throwable throwable) {
        logError("reply_failure", throwable, linkType);
    }

    public static void logTerminate(long toUserId) {
        log("terminate", toUserId);
    }

    public static void logTerminateError(long linkType, Throwable throwable) {
        logError("terminate_failure", throwable, linkType);
    }

    // join and leave
    public static void trackStart() {
        // trackJoinSuccess forwards here, so both write "join_channel_success".
        log("join_channel_success");
    }

    public static void trackJoinSuccess() {
        trackStart();
    }

    public static void trackJoinError(Throwable throwable) {
        logError("join_channel_failure", throwable);
    }

    public static void logJoinFailure(Throwable throwable) {
        trackJoinError(throwable);
    }

    public static void trackLeaveSuccess() {
        log("leave_success");
    }

    public static void logLeaveSuccess() {
        trackLeaveSuccess();
    }

    public static void trackLeaveError(Throwable throwable) {
        logError("leave_failure", throwable);
    }

    public static void logLeaveFailure(Throwable throwable) {
        trackLeaveError(throwable);
    }

    // kick out and mute
    public static void logKickSuccess(long userId) {
        log("kick_out_success", userId);
    }

    public static void logKickFailure(long userId, Throwable throwable) {
        logError("kick_out_failure", throwable, userId);
    }

    public static void logMuteSuccess(long userId) {
        log("mute_success", userId);
    }

    public static void logMuteFailure(long userId, Throwable throwable) {
        logError("mute_failure", throwable, userId);
    }

    public static void logUnmuteSuccess(long userId) {
        log("unmute_success", userId);
    }

    public static void logUnmuteFailure(long userId, Throwable throwable) {
        logError("unmute_failure", throwable, userId);
    }

    // link messages
    public static void trackMessage(long messageId) {
        log("link_message", messageId);
    }

    public static void trackLinkMessage(long messageId, Object extra) {
        // The extra object is appended in its string form after the message id, under the same
        // "link_message" name as trackMessage.
        log("link_message", messageId, extra);
    }

    public static void trackReply(long messageId, Object extra) {
        log("reply_message", messageId, extra);
    }

    public static void trackApply(long messageId) {
        log("apply_message", messageId);
    }

    public static void logApplyMessage(long messageId) {
        trackApply(messageId);
    }

    public static void trackCancel(long messageId) {
        log("cancel_message", messageId);
    }

    public static void logInviteMessage(long messageId, long fromUserId) {
        log("invite_message", messageId, fromUserId);
    }

    public static void logPermitMessage(long messageId) {
        log("permit_message", messageId);
    }

    public static void trackLinkStarted(long messageId) {
        // Writes a "permit_message" line; there is no separate started event.
        logPermitMessage(messageId);
    }

    public static void logFinishMessage(long messageId) {
        log("finish_message", messageId);
    }

    public static void trackLinkEnded(long messageId) {
        // Writes a "finish_message" line; there is no separate ended event.
        logFinishMessage(messageId);
    }

    // settings
    public static void onSettingsUpdated() {
        log("settings_updated");
    }

    public static void trackSettingsUpdated() {
        onSettingsUpdated();
    }

    // emoji images
    public static void logImageLoadSuccess(Object emoji, Object image) {
        log("emoji_image_success", emoji, image);
    }

    public static void logImageLoadSuccess(Object emoji, Object image, boolean dynamic) {
        // The boolean flag is appended as "true" or "false" after the emoji and the image.
        log("emoji_image_success", emoji, image, dynamic);
    }

    public static void logImageLoadFailure(Object emoji, Object image, Object error) {
        // The error object goes through log at info level, appended in its string form like the
        // other values.
        log("emoji_image_failure", emoji, image, error);
    }

    public static void logImageLoadFailure(Object emoji, Object image, Object error, boolean dynamic) {
        log("emoji_image_failure", emoji, image, error, dynamic);
    }
}
