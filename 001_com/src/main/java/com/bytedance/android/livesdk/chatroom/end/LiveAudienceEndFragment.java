/*
 * Builds the viewer's end page from the room and data center that newInstance sets as fields. When
 * the view is created, the room goes into the data center and the title widget loads against it.
 * The widget is then bound to any end info already stored there, and the page starts listening for
 * chatroom actions on the event bus. The close button and bus events both go through
 * onActionEvent, so both leave the same way. Every subscription sits in one CompositeDisposable
 * that is cleared when the view goes.
 */
package com.bytedance.android.livesdk.chatroom.end;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.model.LiveEndInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The end page a viewer sees when the room ends: the anchor's name, the end title (LiveEndTitleWidget),
 * and a close button. It tells the room's data center that it shows ("cmd_on_live_end_fragment_show"),
 * logs the show, and leaves the room on a leave action (ChatroomActionEvent 6) or its close button.
 */
public class LiveAudienceEndFragment extends Fragment {
    public static ChangeQuickRedirect redirect;
    /**
     * The close button builds an event of this type and calls onActionEvent directly, without
     * going through the bus.
     */
    public static final int ACTION_LEAVE_ROOM = 6;

    public Room room;
    public DataCenter dataCenter;
    public LiveEndTitleWidget titleWidget;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The end page of {@code room}, sharing the room's data center. */
    public static LiveAudienceEndFragment newInstance(Room room, DataCenter dataCenter) {
        LiveAudienceEndFragment fragment = new LiveAudienceEndFragment();
        fragment.room = room;
        fragment.dataCenter = dataCenter;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_audience_end, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page made without a data center gets its own empty one, so the puts below still work.
        // In that case the end info lookup finds nothing and the title stays unbound.
        if (dataCenter == null) {
            dataCenter = new DataCenter();
        }
        // With no room, nothing is put and the anchor name stays as the layout has it.
        if (room != null) {
            dataCenter.put("data_room", room);
            if (room.getOwner() != null) {
                ((TextView) view.findViewById(R.id.live_end_anchor_name)).setText(room.getOwner().getNickName());
            }
        }
        view.findViewById(R.id.live_end_close).setOnClickListener(v -> onActionEvent(new ChatroomActionEvent(ACTION_LEAVE_ROOM)));
        titleWidget = WidgetManager.of(this, view).setDataCenter(dataCenter)
                .load(R.id.live_end_title_container, LiveEndTitleWidget.class);
        // The end info must already be in the data center before the view is created; it is read
        // only once, here.
        LiveEndInfo endInfo = dataCenter.get("data_live_end_info");
        if (endInfo != null && titleWidget != null) {
            titleWidget.bindEndInfo(endInfo);
        }
        // The events are observed on the main thread because onActionEvent may finish the
        // activity.
        disposables.add(EventBus.getInstance().register(ChatroomActionEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AudienceEndEventConsumer(this)));
        // Put last, once the title is bound and the bus listener is in place.
        dataCenter.put("cmd_on_live_end_fragment_show", true);
        logShow();
    }

    /**
     * The page key goes in params, and the room and anchor ids go in extra. With no room, extra
     * stays empty.
     */
    private void logShow() {
        Map<String, String> params = new HashMap<>();
        params.put("event_page", "live_end");
        Map<String, String> extra = new HashMap<>();
        if (room != null) {
            extra.put("room_id", String.valueOf(room.getId()));
            extra.put("anchor_id", String.valueOf(room.getOwnerUserId()));
        }
        // Observable.just emits at subscription, so the consumer gets extra right away, with
        // params already captured.
        disposables.add(Observable.just(extra).subscribe(new ShowEventParamsConsumer(params)));
    }

    /** A leave action closes the activity that shows the page. */
    public void onActionEvent(ChatroomActionEvent event) {
        // Any other action type is ignored, as is an event that comes when the page has no
        // activity.
        if (event != null && event.type == ACTION_LEAVE_ROOM && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // clear ends the bus subscription along with the view, and leaves the container usable if
        // the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
