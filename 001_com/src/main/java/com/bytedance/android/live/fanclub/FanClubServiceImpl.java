/*
 * Builds fan club page URLs by appending query parameters and opens them as web dialogs; it can
 * also insert a locally built fan club message into the current message manager. The XT entry adds
 * tab and source and then goes through the DH entry, which adds enter_from, enter_method and
 * action_type. showJoinFansDialog picks the anchor or audience page from settings and adds the
 * room and anchor ids before the DH entry. All three end in show, which falls back to the stored
 * live context when no context is given.
 */
package com.bytedance.android.live.fanclub;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.utils.MessageManagerHolder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.message.CommonMessageData;

import java.util.Map;

/**
 * The fans club entry points: the club's page opens as a web dialog over the room (counted by
 * DialogManager while it shows, FansService), and a page's
 * guide to join reaches the open room as a fan club message (a guide tip) of that room.
 */
public class FanClubServiceImpl extends com.bytedance.android.livesdk.fans.FansService implements FanClubService {
    /** The room screen's context, used when a caller hands none. */
    private Context liveContext;

    @Override
    public void insertFakeFanClubPushMessage(long id, String text, String extra) {
        // Does nothing when no message manager exists. Otherwise the message is built here with
        // the room id, the text, a fixed action type of 4 and a single "source" entry that carries
        // extra, and it is then inserted.
        if (MessageManagerHolder.getMessageManager() == null) {
            return;
        }
        ComplexMessage message = new ComplexMessage();
        message.baseMessage = new CommonMessageData();
        message.baseMessage.roomId = id;
        message.text = text;
        message.actionType = 4;
        message.entry = new ComplexMessage.ComplexMessageEntry();
        message.entry.key = "source";
        message.entry.value = extra;
        MessageManagerHolder.getMessageManager().insertMessage(message, true);
    }

    @Override
    public void setLiveContext(Context context) {
        // This is the fallback that show uses; if the caller passes a null context and none is
        // stored, nothing opens.
        liveContext = context;
    }

    @Override
    public void showFansEntranceDialogForDH(Context context, String scene, long roomId, long anchorId, boolean isAnchor, boolean isVertical,
                                            String enterFrom, String enterMethod, String actionType) {
        // Parameters are appended after any query that scene already has. Example: enterFrom
        // "live", enterMethod null and actionType "click" give
        // scene?enter_from=live&action_type=click. The ids and the two flags are not put in the
        // URL.
        Uri.Builder url = Uri.parse(scene).buildUpon().appendQueryParameter("enter_from", enterFrom);
        if (enterMethod != null) {
            url.appendQueryParameter("enter_method", enterMethod);
        }
        if (actionType != null) {
            url.appendQueryParameter("action_type", actionType);
        }
        show(context, url.build().toString());
    }

    @Override
    public void showFansEntranceDialogForXT(Context context, String scene, long roomId, long anchorId, boolean isAnchor, boolean isVertical,
                                            int tab, String source, long userId, boolean fromPush, String enterFrom, String enterMethod,
                                            String actionType, String requestPage, String logExtra, String eventPage, String eventModule) {
        // tab always comes first, then source when it is given, then the DH parameters. userId,
        // fromPush and the log fields are not added to the URL.
        Uri.Builder url = Uri.parse(scene).buildUpon().appendQueryParameter("tab", String.valueOf(tab));
        if (source != null) {
            url.appendQueryParameter("source", source);
        }
        showFansEntranceDialogForDH(context, url.build().toString(), roomId, anchorId, isAnchor, isVertical, enterFrom, enterMethod, actionType);
    }

    @Override
    public void showJoinFansDialog(Context context, Room room, String enterFrom, String enterMethod, boolean isAnchor, Map<String, String> logParams) {
        // A null room opens nothing.
        if (room == null) {
            return;
        }
        String page = isAnchor ? LiveSettingKeys.LIVE_FANS_GROUP_ANCHOR_URL.getValue() : LiveSettingKeys.LIVE_FANS_GROUP_URL.getValue();
        Uri.Builder url = Uri.parse(page).buildUpon()
                .appendQueryParameter("room_id", String.valueOf(room.getId()))
                .appendQueryParameter("anchor_id", String.valueOf(room.getOwnerUserId()));
        // isVertical is passed as true and actionType as null, so the DH step adds enter_from and,
        // when it is set, enter_method.
        showFansEntranceDialogForDH(context, url.build().toString(), room.getId(), room.getOwnerUserId(), isAnchor, true, enterFrom, enterMethod, null);
    }

    private void show(Context context, String url) {
        Context shown = context != null ? context : liveContext;
        BrowserService browser = ServiceManager.getService(BrowserService.class);
        // A FragmentActivity is needed because the dialog is shown through its fragment manager. A
        // missing browser service or an empty URL also opens nothing.
        if (!(shown instanceof FragmentActivity) || browser == null || url.isEmpty()) {
            return;
        }
        showFansClubDialog((FragmentActivity) shown, browser.buildWebDialog(url).build());
    }
}
