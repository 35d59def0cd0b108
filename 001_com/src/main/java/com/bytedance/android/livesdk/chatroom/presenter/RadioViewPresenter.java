package com.bytedance.android.livesdk.chatroom.presenter;

import android.content.Context;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.textmessage.provider.RoomProvider;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.mime.MultipartTypedOutput;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Single;

/**
 * The presenter of an audio room's panel (RadioWidget): it uploads the picture the anchor picked as
 * the room's background and asks for its removal; the answer goes to the view's success or failure.
 */
public class RadioViewPresenter extends BasePresenter<RadioViewPresenter.IView> {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;
    /** The context of the view last attached. */
    public Context context;

    /** What the presenter tells its view. */
    public interface IView {
        /** The room's background was changed. */
        void onSuccess();

        /** The server refused the change. */
        void onFailure();
    }

    /** Uploads a picture as the room's background; status_code 0 is a success. */
    public interface UploadCoverApi {
        @POST("webcast/room/background_img/upload/")
        Single<ApiResponse2<Object>> upload(@Body MultipartTypedOutput body, @Query("room_id") long roomId,
                @Query("user_id") long userId);
    }

    @Override
    public void attachView(IView view) {
        super.attachView(view);
        if (view instanceof IWidget) {
            context = ((IWidget) view).getContext();
        }
    }

    /** The room of the attached view's data center. */
    public RoomProvider getRoomContext() {
        return () -> dataCenter == null ? null : dataCenter.get("data_room");
    }
}
