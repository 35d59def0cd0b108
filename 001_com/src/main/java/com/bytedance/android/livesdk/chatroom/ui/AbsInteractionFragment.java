package com.bytedance.android.livesdk.chatroom.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.event.ChatroomLayoutEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomViewEvent;
import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.bytedance.android.livesdk.chatroom.event.RoomEvent;
import com.bytedance.android.livesdk.chatroom.widget.CountDownView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The layer of the room screen over the video: it inflates its layout, loads the room's widgets
 * into it through a {@link WidgetManager} that shares the room's {@link DataCenter}, and keeps the
 * room's message manager under "data_message_manager" for them. Its kinds (portrait, landscape,
 * game, official, anchor) give the layout and the widgets.
 */
public abstract class AbsInteractionFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect redirect;
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect changeRedirect;

    public Room room;
    public DataCenter dataCenter;
    public IMessageManager messageManager;
    public RoomContext roomContext;
    public WidgetManager widgetManager;
    /** The view this fragment inflated. */
    public View contentView;
    /** The view the fragment sits in. */
    public ViewGroup containerView;
    public CountDownView mCountDownView;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The same subscriptions as {@link #compositeDisposable}. */
    public final CompositeDisposable disposables = compositeDisposable;
    public int userCount;
    public int viewHeight;
    public boolean hasInRoomBanner;
    public boolean cnyLoadingShowing;
    boolean interactionShown = true;

    /** Hands the fragment its room and the room's shared data before it is added. */
    public void setRoom(Room room, DataCenter dataCenter, IMessageManager messageManager) {
        this.room = room;
        this.dataCenter = dataCenter;
        this.messageManager = messageManager;
        this.userCount = room != null ? room.getUserCount() : 0;
    }

    /** The layout of this kind of interaction fragment. */
    protected abstract int getLayoutId();

    /** Loads this kind's widgets into {@link #contentView}. */
    protected abstract void loadWidgets(Bundle savedInstanceState);

    public boolean isPortrait() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = container;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        if (dataCenter == null) {
            dataCenter = new DataCenter();
        }
        dataCenter.put("data_is_portrait", isPortrait());
        if (room != null) {
            dataCenter.put("data_room", room);
            dataCenter.put("data_room_id", room.getId());
            roomContext = RoomContext.Companion.getOrCreate(dataCenter, room.getId());
        }
        if (messageManager != null) {
            dataCenter.put("data_message_manager", messageManager);
        }
        initViews(view);
        widgetManager = WidgetManager.of(this, view).setDataCenter(dataCenter);
        loadWidgets(savedInstanceState);
        setupTrialWidget(view, savedInstanceState);
        subscribeEvents();
        if (messageManager != null) {
            messageManager.startMessage();
        }
    }

    /** Looks up the views the fragment itself handles. */
    protected void initViews(View contentView) {
        mCountDownView = contentView.findViewById(R.id.count_down_view);
        View close = contentView.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> leaveRoom(6));
        }
    }

    /** A hook for the kinds that show a trial broadcast. */
    protected void setupTrialWidget(View contentView, Bundle savedInstanceState) {
    }

    /** Loads {@code widget} into the container {@code containerId} if this layout has it. */
    protected <T extends Widget> T loadWidget(int containerId, Class<T> widgetClass) {
        if (contentView == null || contentView.findViewById(containerId) == null) {
            return null;
        }
        return widgetManager.load(containerId, widgetClass);
    }

    private void subscribeEvents() {
        EventBus bus = EventBus.getInstance();
        compositeDisposable.add(bus.register(RoomEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEvent));
        compositeDisposable.add(bus.register(CountEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEvent));
        compositeDisposable.add(bus.register(ChatroomViewEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleChatroomViewEvent));
        compositeDisposable.add(bus.register(ChatroomLayoutEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleChatroomLayoutEvent));
    }

    public boolean isViewValid() {
        return isAdded() && contentView != null && !isDetached();
    }

    public boolean isFragmentActive() {
        return isViewValid() && isResumed();
    }

    public boolean isFragmentReady() {
        return isViewValid() && room != null;
    }

    /** Leaves the room: the activity that shows it closes. */
    public void leaveRoom(int reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 21296).isSupported) {
            return;
        }
        if (dataCenter != null) {
            dataCenter.put("data_leave_room_reason", reason);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** A room event carries nothing yet. */
    public void onEvent(RoomEvent event) {
    }

    /** The room's viewer count changed. */
    public void onEvent(CountEvent event) {
        if (event != null && event.getValue() >= 0) {
            userCount = event.getValue();
            dataCenter.put("data_member_count", userCount);
        }
    }

    public void handleChatroomViewEvent(ChatroomViewEvent event) {
    }

    public void handleChatroomLayoutEvent(ChatroomLayoutEvent event) {
    }

    /** Shows or hides the whole layer (a cleared screen). */
    public void onShowInteraction() {
        interactionShown = true;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void onHideInteraction() {
        interactionShown = false;
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        if (messageManager != null) {
            messageManager.stopMessage(false);
        }
        contentView = null;
        super.onDestroyView();
    }
}
