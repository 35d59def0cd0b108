/*
 * Opens the room a link names: canHandle matches the link's scheme and host, and handle reads the
 * room or user id and the entry fields into one SchemaParams. A link with only a user id first
 * goes to UserRoomFetcher for that user's room. load fetches the room on an IO thread, and on the
 * main thread handleEnterRoom either shows a dialog or calls enterRoom, which hands the room to
 * Live.watchLive. The same SchemaParams travels the whole path, and steps write into it along the
 * way: roomId when a user's room is found, room once it is loaded.
 */
package com.bytedance.android.livesdk.schema;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.aweme.live.Live;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Room links (sslocal://webcast_room?room_id=...&enter_from=...): the room is loaded from the server,
 * then entered in the host's live player; a room that has ended, a room that fails to load and an
 * anchor who is live in a room of their own are asked about first.
 */
public class RoomActionHandler implements SchemaHandler {
    static final String HOST = "webcast_room";

    /** The room request of room links. */
    public interface RoomApi {
        @GET("webcast/room/info/")
        Call<BaseResponse2<Room, Object>> fetchRoom(@Query("room_id") long roomId);
    }

    @Override
    public boolean canHandle(Uri uri) {
        // The scheme is compared by calling equals on the constant, so a link with no scheme or no
        // host gives false rather than throwing.
        return uri != null && LiveActionHandlerImpl.SCHEME.equals(uri.getScheme()) && HOST.equals(uri.getHost());
    }

    @Override
    public boolean handle(Context context, Uri uri) {
        // parseLong gives 0 for a missing, malformed or overflowing value, so "room_id=abc" counts
        // as no room id. A link needs at least one id above zero.
        long roomId = parseLong(uri.getQueryParameter("room_id"));
        long userId = parseLong(uri.getQueryParameter("user_id"));
        // Returning false tells the caller the link was not handled; no dialog is shown in this
        // case.
        if (context == null || (roomId <= 0 && userId <= 0)) {
            return false;
        }
        SchemaRequests.SchemaParams params = new SchemaRequests.SchemaParams();
        params.roomId = roomId;
        params.enterFrom = uri.getQueryParameter("enter_from");
        params.enterMethod = uri.getQueryParameter("enter_method");
        params.requestId = uri.getQueryParameter("request_id");
        params.source = uri.getQueryParameter("source");
        // A room id takes precedence when both ids are present; only a link like "user_id=42" with
        // no usable room id asks for the user's room.
        if (roomId <= 0) {
            // a link to a user: the room the user is live in
            new com.bytedance.android.livesdk.chatroom.detail.UserRoomFetcher(new com.bytedance.android.livesdk.chatroom.detail.RoomFetcher.Callback() {
                @Override
                public void onRoomFetched(Room room) {
                    // params.roomId was 0 on this path; the fetched room's id replaces it, so load
                    // and any later retry work from a real room id.
                    params.roomId = room.getId();
                    load(context, params);
                }

                @Override
                public void onRoomFetchFailed(Throwable error) {
                    LiveLogger.warn("RoomActionHandler", "room of user " + userId + " not loaded: " + error);
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.ttlive_room_link_load_failed)
                            .setPositiveButton(R.string.ttlive_room_link_retry, (dialog, which) -> {
                                dialog.dismiss();
                                // A retry runs handle again on the same link, so the ids are
                                // parsed again and the user's room is looked up again.
                                RoomActionHandler.this.handle(context, uri);
                            })
                            .setNegativeButton(R.string.ttlive_prompt_cancel, EnterRoomNoOpClickListener.instance)
                            .show();
                }
            }, userId).fetch();
            // true is returned before the fetch finishes: a later failure is shown in a dialog,
            // not reported to the caller.
            return true;
        }
        load(context, params);
        return true;
    }

    void load(Context context, SchemaRequests.SchemaParams params) {
        // subscribeOn puts RoomSubscriber's blocking request and the map on an IO thread;
        // observeOn brings the room or the error back to the main thread for dialogs and
        // watchLive. The subscription is not kept, so the load cannot be cancelled.
        Observable.create(new RoomSubscriber(this, params.roomId))
                .map(ResponseMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(room -> handleEnterRoom(context, (Room) room, params),
                        error -> onLoadFailed(context, params, (Throwable) error));
    }

    /** Loads the room on the calling thread and emits the server's answer. */
    void loadRoom(long roomId, ObservableEmitter emitter) {
        // execute() is synchronous, which is why load moves this work onto an IO thread. Any
        // exception becomes onError, so the stream ends in onLoadFailed rather than throwing.
        try {
            SsResponse<BaseResponse2<Room, Object>> response =
                    ApiServiceProvider.getInstance().getService(RoomApi.class).fetchRoom(roomId).execute();
            BaseResponse2<Room, Object> body = response.body();
            // An HTTP answer with no body is a failure too, before any status is looked at.
            if (body == null) {
                emitter.onError(new IllegalStateException("no answer for room " + roomId));
                return;
            }
            // At most one answer is emitted, followed by completion.
            emitter.onNext(body);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /** The room of an answer; an answer with an error status or no room is a failure. */
    static Object mapResponse(BaseResponse2 response) {
        // Only status 0 with a Room as data succeeds; null data fails the instanceof test. For
        // example, status 0 with no room throws and reports status 0.
        if (response.statusCode != 0 || !(response.data instanceof Room)) {
            throw new IllegalStateException("room not loaded, status " + response.statusCode);
        }
        Room room = (Room) response.data;
        room.init();
        return room;
    }

    void handleEnterRoom(Context context, Room room, SchemaRequests.SchemaParams params) {
        // The loaded room is kept in params, so the steps after this one carry it along.
        params.room = room;
        // Any status other than STATUS_LIVING counts as ended; the user is not sent into the room.
        if (room.getStatus() != Room.STATUS_LIVING) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.ttlive_room_link_room_ended)
                    .setPositiveButton(R.string.ttlive_room_link_refresh, new EnterRoomRetryClickListener2(this, room, params))
                    .setNegativeButton(R.string.ttlive_prompt_confirm, EnterRoomFallbackClickListener.instance)
                    .show();
            return;
        }
        // With no RoomService2 the current room is null, and the own-room check below is skipped.
        Room current = ServiceManager.getService(RoomService2.class) != null
                ? ServiceManager.getService(RoomService2.class).getCurrentRoom() : null;
        // All three must hold: the user is in a room, it is not the room being opened (opening
        // one's own room again shows no dialog), and the current user owns it.
        if (current != null && current.getId() != room.getId() && isOwnRoom(current)) {
            // the anchor is live: entering another room leaves their own
            new AlertDialog.Builder(context)
                    .setMessage(R.string.ttlive_room_link_leave_own_room)
                    .setPositiveButton(R.string.ttlive_prompt_confirm, new EnterRoomConfirmClickListener2(this, room, params))
                    .setNegativeButton(R.string.ttlive_prompt_cancel, RoomEnterClickListener.INSTANCE)
                    .show();
            return;
        }
        enterRoom(context, room, params);
    }

    private void onLoadFailed(Context context, SchemaRequests.SchemaParams params, Throwable error) {
        LiveLogger.warn("RoomActionHandler", "room " + params.roomId + " not loaded: " + error);
        // The retry reloads by params.roomId, so a room found through a user id is not looked up
        // again.
        new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_room_link_load_failed)
                .setPositiveButton(R.string.ttlive_room_link_retry, new EnterRoomParamsClickListener(this, params))
                .setNegativeButton(R.string.ttlive_prompt_cancel, EnterRoomNoOpClickListener.instance)
                .show();
    }

    /** Opens the room in the host's live player, with where it was entered from. */
    void enterRoom(Context context, Room room, SchemaRequests.SchemaParams params) {
        // The extras of params are copied first, so the four keys written below replace any of the
        // same name in them.
        Bundle extras = new Bundle();
        if (params.bundleExtra != null) {
            extras.putAll(params.bundleExtra);
        }
        extras.putString("enter_from", params.enterFrom);
        extras.putString("enter_method", params.enterMethod);
        extras.putString("request_id", params.requestId);
        extras.putLong("anchor_id", room.getOwnerUserId());
        // A null or empty enterFrom is passed to watchLive as "", while the extras still hold it
        // as it was.
        Live.watchLive(context, room.getId(), extras, TextUtils.isEmpty(params.enterFrom) ? "" : params.enterFrom);
    }

    private static boolean isOwnRoom(Room room) {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        // With no user service or no user this is false, so the leave-own-room dialog is not
        // shown.
        return users != null && users.user() != null && users.user().getCurrentUserId() == room.getOwnerUserId();
    }

    private static long parseLong(String value) {
        try {
            // Negative numbers parse as they are; handle then treats them like 0 through its <= 0
            // checks.
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Context contextOf(DialogInterface dialog) {
        // Gives null for a DialogInterface that is not a Dialog.
        return dialog instanceof Dialog ? ((Dialog) dialog).getContext() : null;
    }

    /** Cancel of the load-failure dialog. */
    static void _lambda$handleEnterRoom$3$RoomActionHandler(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** Enter anyway. */
    void _lambda$handleEnterRoom$6$RoomActionHandler(Room room, SchemaRequests.SchemaParams params, DialogInterface dialog, int which) {
        dialog.dismiss();
        enterRoom(contextOf(dialog), room, params);
    }

    /** Retry of a room that failed to load. */
    void _lambda$handleEnterRoom$7$RoomActionHandler(SchemaRequests.SchemaParams params, DialogInterface dialog, int which) {
        // The dialog's context is the one the retry loads with.
        Context context = contextOf(dialog);
        dialog.dismiss();
        load(context, params);
    }

    /** Refresh of a room that had ended: loaded again. */
    void _lambda$handleEnterRoom$8$RoomActionHandler(Room room, SchemaRequests.SchemaParams params, DialogInterface dialog, int which) {
        Context context = contextOf(dialog);
        dialog.dismiss();
        // The ended room's id is written back before reloading, so the refresh fetches the same
        // room and checks its status again.
        params.roomId = room.getId();
        load(context, params);
    }

    /** The anchor agrees to leave their own room. */
    void _lambda$handleEnterRoom$9$RoomActionHandler(Room room, SchemaRequests.SchemaParams params, DialogInterface dialog, int which) {
        dialog.dismiss();
        enterRoom(contextOf(dialog), room, params);
    }

    /** OK of the ended-room dialog. */
    static void _lambda$handleEnterRoom$10$RoomActionHandler(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** The anchor stays in their own room. */
    static void onEnterRoomClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
