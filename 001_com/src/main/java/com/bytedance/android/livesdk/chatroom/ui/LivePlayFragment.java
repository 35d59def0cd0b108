package com.bytedance.android.livesdk.chatroom.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.RoomStateEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.request.BundleParams;
import com.bytedance.android.livesdkapi.request.TextParams;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The play page: it plays a room, holding that room's screen ({@link LiveRoomFragment}, with its layer)
 * in its content view, and takes the bus's play events. A room asked for (BundleParams: a banner, the
 * official feed, a hashtag) is fetched and its screen replaces the one shown; a change of the room's state
 * opens the room anew; the landscape back button (TextParams 1) turns the screen back to portrait and a
 * hidden record panel lets the content view fill the page again; a room disliked from the follow feed
 * (ChatroomActionEvent 38) that is the one playing is left.
 */
public class LivePlayFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ROOM_TAG = "live_room";
    public static final int TEXT_LANDSCAPE_TO_PORTRAIT = 1;
    public static final int ACTION_DISLIKE_ROOM = 38;

    /** The view the room's screen shows in. */
    public View contentView;
    public LiveRoomFragment roomFragment;
    public Room room;
    private String enterFrom;
    private String enterMethod;

    public static LivePlayFragment newInstance(Room room, String enterFrom, String enterMethod) {
        LivePlayFragment fragment = new LivePlayFragment();
        fragment.room = room;
        fragment.enterFrom = enterFrom;
        fragment.enterMethod = enterMethod;
        // the room's screen exists from the start; it shows once the page has its view
        fragment.roomFragment = LiveRoomFragment.newInstance(room, enterFrom, enterMethod);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribe(RoomStateEvent.class, new LivePlayAbEventConsumer(this));
        subscribe(TextParams.class, new LivePlayDataEventConsumer(this));
        subscribe(ChatroomActionEvent.class, new LivePlayEventConsumer(this));
        subscribe(RecordVisibilityEvent.class, new LivePlayEventConsumerZ(this));
        subscribe(BundleParams.class, new LivePlayFollowEventConsumer(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_live_play, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        contentView = view.findViewById(R.id.live_play_content);
        if (roomFragment != null) {
            show(roomFragment);
        } else if (room != null) {
            play(room, enterFrom, enterMethod);
        }
    }

    private void subscribe(Class<?> type, Consumer consumer) {
        addDisposable(EventBus.getInstance().register(type).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /** Shows the screen of {@code room} in the content view, in place of the one shown. */
    public void play(Room room, String enterFrom, String enterMethod) {
        if (destroyed || !isAdded()) {
            return;
        }
        this.room = room;
        this.enterFrom = enterFrom;
        this.enterMethod = enterMethod;
        show(LiveRoomFragment.newInstance(room, enterFrom, enterMethod));
    }

    private void show(LiveRoomFragment fragment) {
        roomFragment = fragment;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.live_play_content, roomFragment, ROOM_TAG)
                .commitNowAllowingStateLoss();
    }

    /** The room's state changed: its screen opens it anew. */
    public void onEvent(RoomStateEvent event) {
        if (roomFragment != null) {
            roomFragment.refresh();
        }
    }

    /** The landscape back button: the screen turns back to portrait and the content fills the page. */
    public void onEvent(TextParams params) {
        if (params == null || params.type != TEXT_LANDSCAPE_TO_PORTRAIT || destroyed) {
            return;
        }
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        resetLayout();
    }

    /** A disliked room (from the follow feed) that is the one playing is left. */
    public void onEvent(ChatroomActionEvent event) {
        if (event == null || event.type != ACTION_DISLIKE_ROOM || !(event.data instanceof Room)) {
            return;
        }
        if (room != null && ((Room) event.data).getId() == room.getId() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Once the record panel is hidden the content view fills the page again. */
    public void onEvent(RecordVisibilityEvent event) {
        if (event != null && event.hidden) {
            resetLayout();
        }
    }

    /** Another room asked for by its id: fetched, its screen replaces this one's (the same room stays). */
    public void onEvent(BundleParams params) {
        if (params == null || params.id <= 0 || (room != null && room.getId() == params.id && !params.forced)) {
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("room_id", String.valueOf(params.id));
        fields.put("pack_level", "4");
        String from = params.name != null ? params.name : enterFrom;
        addDisposable(ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).fetchRoom(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.data != null) {
                        play(response.data, from, "switch_room");
                    }
                }, error -> { }));
    }

    private void resetLayout() {
        if (contentView != null && contentView.getLayoutParams() != null) {
            contentView.post(new LivePlayLayoutResetRunnable(this));
        }
    }
}
