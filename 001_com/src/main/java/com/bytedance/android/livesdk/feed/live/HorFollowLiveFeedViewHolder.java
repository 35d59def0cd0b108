/*
 * Each bind turns the item's rooms array into Room objects and hands them to the inner adapter,
 * whose rows are plain text views of the anchor names. Each row's tap calls back into openRoom on
 * the outer holder. The adapter's rooms list is the only state the two share. Bind replaces that
 * list wholesale and redraws it, so rows show nothing until the first bind.
 */
package com.bytedance.android.livesdk.feed.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of the rooms that the user follows, live now (its item's data {@code rooms}), side by side
 * in a list that scrolls sideways; the feed's pull-down layout is told of the list so that it leaves
 * sideways swipes to it. A tapped anchor's room opens through the live SDK's room link.
 */
public class HorFollowLiveFeedViewHolder extends BaseViewHolder<FeedItem> {
    static final String ENTER_FROM = "live_follow_card";
    private final RecyclerView listView;
    private final FollowAdapter adapter = new FollowAdapter();
    /**
     * May be null; bind checks before telling it of the list.
     */
    private final BannerSwipeRefreshLayout.OnSwipeTargetListener swipeTargetListener;

    public HorFollowLiveFeedViewHolder(View itemView, BannerSwipeRefreshLayout.OnSwipeTargetListener swipeTargetListener) {
        super(itemView);
        this.swipeTargetListener = swipeTargetListener;
        listView = itemView.findViewById(R.id.ttlive_follow_list);
        // Horizontal and not reversed, so the first room of the array sits at the start edge.
        listView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void bind(FeedItem data, int position) {
        List<Room> rooms = new ArrayList<>();
        // A null item, null data, data that is not an object, or an object without rooms all leave
        // the list empty. The row then clears instead of keeping a recycled row's old rooms.
        if (data != null && data.data != null && data.data.isJsonObject() && data.data.getAsJsonObject().has("rooms")) {
            for (JsonElement element : data.data.getAsJsonObject().getAsJsonArray("rooms")) {
                Room room = GsonProvider.getPlainGson().fromJson(element, Room.class);
                room.init();
                rooms.add(room);
            }
        }
        // The whole list is swapped and every row redrawn, since no per-row difference is kept.
        adapter.rooms = rooms;
        adapter.notifyDataSetChanged();
        // Told on every bind, not once, so the pull-down layout hears of this list each time a
        // recycled row is shown again.
        if (swipeTargetListener != null) {
            swipeTargetListener.onRecyclerChanged(listView);
        }
    }

    /** Opens a followed anchor's room. */
    void openRoom(Room room) {
        // With no action handler registered, a tap does nothing.
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        if (handler == null) {
            return;
        }
        // Both the room and its id go into the link's parameters, with this row's fixed enter-from
        // and enter-method values.
        SchemaRequests.SchemaParams params = new SchemaRequests.SchemaParams();
        params.room = room;
        params.roomId = room.getId();
        params.enterFrom = ENTER_FROM;
        params.enterMethod = "follow_card";
        handler.openRoom(itemView.getContext(), params);
    }

    private final class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Room> rooms = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Padding is in pixels, not dp: 16 at the sides and 8 above and below.
            TextView name = new TextView(parent.getContext());
            name.setPadding(16, 8, 16, 8);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Shows the owner's nickname, or the room's title when the room has no owner.
            Room room = rooms.get(position);
            ((TextView) holder.itemView).setText(room.getOwner() != null ? room.getOwner().getNickName() : room.title);
            // Set on each bind so that the listener captures the room now shown; a recycled row
            // never opens the room it showed before.
            holder.itemView.setOnClickListener(v -> openRoom(room));
        }

        @Override
        public int getItemCount() {
            // Zero until the first bind.
            return rooms.size();
        }
    }
}
