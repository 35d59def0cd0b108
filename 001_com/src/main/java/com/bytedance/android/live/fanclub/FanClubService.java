/*
 * Service contract for fan club actions, extending LiveService. It covers inserting a push message
 * from an id and text, setting a Context, and showing entrance or join dialogs with logging
 * parameters.
 */
package com.bytedance.android.live.fanclub;

import android.content.Context;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.Map;

public interface FanClubService extends LiveService {
    void insertFakeFanClubPushMessage(long id, String text, String extra);

    void setLiveContext(Context context);

    /**
     * Entrance dialog variant taking room, anchor, orientation and three log strings.
     */
    void showFansEntranceDialogForDH(Context context, String scene, long roomId, long anchorId, boolean isAnchor, boolean isVertical, String enterFrom, String enterMethod, String actionType);

    /**
     * Entrance dialog variant that adds tab, source, user id, push origin and further page and
     * module log fields.
     */
    void showFansEntranceDialogForXT(Context context, String scene, long roomId, long anchorId, boolean isAnchor, boolean isVertical, int tab, String source, long userId, boolean fromPush, String enterFrom, String enterMethod, String actionType, String requestPage, String logExtra, String eventPage, String eventModule);

    void showJoinFansDialog(Context context, Room room, String enterFrom, String enterMethod, boolean isAnchor, Map<String, String> logParams);
}
