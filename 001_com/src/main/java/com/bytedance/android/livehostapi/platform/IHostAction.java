package com.bytedance.android.livehostapi.platform;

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

    /** Joins the videos at {@code paths} into {@code outputPath}; 0 when it succeeded. */
    int concatVideo(String[] paths, String outputPath);
}
