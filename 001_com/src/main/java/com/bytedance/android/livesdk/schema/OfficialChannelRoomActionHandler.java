/*
 * Takes sslocal links whose host is the official room host. handle parses room_id and requests the
 * room on an io thread, observing on the main thread: a result goes to a ResponseConsumer built
 * with this handler, the context and the link, and an error goes to an ErrorConsumer.
 * onHandleSuccess checks a loaded answer, builds the SchemaParams and asks the viewer in a dialog.
 * The click methods dismiss the dialog and then either enter the room, load the link again, or
 * stop.
 */
package com.bytedance.android.livesdk.schema;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests.SchemaParams;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Official channel links (sslocal://webcast_official_room?room_id=...): the channel's room is loaded
 * and entered like a room link's, after the viewer agrees; a room that has ended offers a refresh.
 */
public class OfficialChannelRoomActionHandler extends RoomActionHandler {
    static final String OFFICIAL_HOST = "webcast_official_room";

    /** The room request of official channel links. */
    public interface OfficialRoomApi {
        @GET("webcast/room/info/")
        Observable<DataResponse<Room>> fetchRoom(@Query("room_id") long roomId);
    }

    @Override
    public boolean canHandle(Uri uri) {
        // Scheme and host must both match. LiveActionHandlerImpl registers this handler before
        // RoomActionHandler, so these links are taken here first.
        return uri != null && LiveActionHandlerImpl.SCHEME.equals(uri.getScheme()) && OFFICIAL_HOST.equals(uri.getHost());
    }

    @Override
    public boolean handle(Context context, Uri uri) {
        long roomId;
        try {
            // String.valueOf turns a missing room_id into the text "null", which parseLong
            // rejects. A link without room_id therefore returns false, just like room_id=12a.
            roomId = Long.parseLong(String.valueOf(uri.getQueryParameter("room_id")));
        } catch (NumberFormatException e) {
            return false;
        }
        ApiServiceProvider.getInstance().getService(OfficialRoomApi.class).fetchRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(this, context, uri), new ErrorConsumer(context));
        // True only means the request was started; the room and its dialogs come later.
        return true;
    }

    void onHandleSuccess(Context context, Uri uri, DataResponse response) {
        // Any answer that is not status 0 with a Room as its data takes the error path, which logs
        // the failure and shows the load-failed dialog when there is a context.
        if (response == null || response.statusCode != 0 || !(response.data instanceof Room)) {
            onHandleError(context, new IllegalStateException("official room not loaded: " + uri));
            return;
        }
        Room room = (Room) response.data;
        room.init();
        SchemaParams params = new SchemaParams();
        params.roomId = room.getId();
        params.room = room;
        params.enterFrom = uri.getQueryParameter("enter_from");
        params.enterMethod = "official_channel";
        // An ended room is never entered from here: refresh loads the link again by id, and the
        // other button only closes the dialog.
        if (room.getStatus() != Room.STATUS_LIVING) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.ttlive_room_link_room_ended)
                    .setPositiveButton(R.string.ttlive_room_link_refresh, new EnterRoomRetryClickListener(this, room, params))
                    .setNegativeButton(R.string.ttlive_prompt_confirm, EnterRoomFirstClickListener.INSTANCE)
                    .show();
            return;
        }
        // Only the confirm button's listener gets the room; cancel gets just the params, and the
        // neutral button uses a shared listener.
        new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_official_room_enter)
                .setPositiveButton(R.string.ttlive_prompt_confirm, new EnterRoomConfirmClickListener(this, room, params))
                .setNegativeButton(R.string.ttlive_prompt_cancel, new EnterRoomCancelListener(this, params))
                .setNeutralButton(R.string.ttlive_official_room_later, EnterRoomSecondClickListener.INSTANCE)
                .show();
    }

    static void onHandleError(Context context, Throwable error) {
        LiveLogger.warn("OfficialChannelRoom", "official room not loaded: " + error);
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.ttlive_room_link_load_failed)
                    .setPositiveButton(R.string.ttlive_prompt_confirm, EnterRoomThirdClickListener.INSTANCE)
                    .show();
        }
    }

    /**
     * A DialogInterface that is not a Dialog gives null, and the callers pass that null on as the
     * context.
     */
    private static Context contextOf(DialogInterface dialog) {
        return dialog instanceof Dialog ? ((Dialog) dialog).getContext() : null;
    }

    void onEnterRoomConfirmClick(Room room, SchemaParams params, DialogInterface dialog, int which) {
        dialog.dismiss();
        enterRoom(contextOf(dialog), room, params);
    }

    /** Enters from a dialog that closes first (the room's own dialogs). */
    void onEnterRoomDismissClick(Room room, SchemaParams params, DialogInterface dialog, int which) {
        // Same as onEnterRoomConfirmClick, except that the context is read before dismiss instead
        // of after.
        Context context = contextOf(dialog);
        dialog.dismiss();
        enterRoom(context, room, params);
    }

    void onEnterRoomRetryClick(Room room, SchemaParams params, DialogInterface dialog, int which) {
        Context context = contextOf(dialog);
        dialog.dismiss();
        // The new link carries only the room id, so the first link's enter_from is dropped and the
        // load and dialog flow runs again from the start.
        handle(context, new Uri.Builder().scheme(LiveActionHandlerImpl.SCHEME).authority(OFFICIAL_HOST)
                .appendQueryParameter("room_id", String.valueOf(room.getId())).build());
    }

    void onEnterRoomCancelClick(SchemaParams params, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onEnterRoomFirstClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onEnterRoomSecondClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onEnterRoomThirdClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
