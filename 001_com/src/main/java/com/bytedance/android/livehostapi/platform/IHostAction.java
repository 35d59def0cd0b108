package com.bytedance.android.livehostapi.platform;

import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** What the host app does for the live SDK: open its pages and schemas, and join videos. */
public interface IHostAction {
    /** Opens a schema of the host app; false when the host does not know it. */
    boolean handleSchema(Context context, String schema, Bundle extras);

    void openLiveLynx(String url, Bundle extras, Context context);

    /** Opens a web page full screen in the host's browser, by default as a link the host opens. */
    default void openLiveBrowser(String url, Bundle extras, Context context) {
        handleSchema(context, url, extras);
    }

    void openSignActivity(Context context, Intent intent);

    /**
     * Opens the host's profile page of a user; by default the live SDK's own profile card is asked
     * for (on its event bus).
     */
    default void openUserProfilePage(long userId, java.util.Map<String, String> extras) {
        com.bytedance.android.livesdk.bus.EventBus.getInstance().post(new com.bytedance.android.livesdk.chatroom.event.UserProfileEvent(userId));
    }

    /** Tells the host whether the anchor has a forenotice set (after its setting dialog); by default nothing. */
    default void configForeNoticeResult(boolean configured) {
    }

    /** Runs what the host app asked to run once a room screen shows its room; by default nothing waits. */
    default void execute() {
    }

    /** Joins the videos at {@code paths} into {@code outputPath}; 0 when it succeeded. */
    int concatVideo(String[] paths, String outputPath);

    /** Sets up the host's Lynx engine for the live SDK's Lynx pages; a host without one does nothing. */
    default void initLynxEnv() {
    }

    /**
     * The host's beauty values (its beauty panel's levels, resource paths and chosen filter), which the
     * broadcast side's effect config asks for; none by default.
     */
    default com.bytedance.android.live.effect.api.EffectConfig getBeautyValueChangeService() {
        return null;
    }

    /** Where the host answers a chat request: its result as JSON. */
    interface ResultCallback {
        void onSuccess(JSONObject result);

        void onFailure(JSONObject result);
    }

    /** Opens the host's chat of a conversation; by default the host has no chat and answers code 0. */
    default void startChat(Context context, String conversationId, ResultCallback callback) {
        callback.onFailure(noChat());
    }

    /** Makes the fans' group chat of the given owners; by default the host has no chat. */
    default void createGroupConversationForFans(java.util.List<Long> ownerIds, ResultCallback callback) {
        callback.onFailure(noChat());
    }

    /** Adds a user to a fans' group chat; by default the host has no chat. */
    default void addGroupMemberListForFans(String conversationId, String conversationShortId, Long ownerId, Long userId, ResultCallback callback) {
        callback.onFailure(noChat());
    }

    /** The answer of a host without chat. */
    static JSONObject noChat() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("message", "no chat");
        } catch (org.json.JSONException ignored) {
        }
        return result;
    }
}
