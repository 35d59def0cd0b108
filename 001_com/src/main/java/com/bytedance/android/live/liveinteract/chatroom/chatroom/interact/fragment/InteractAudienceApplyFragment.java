/*
 * Lists the viewers who applied to link with the room and lets each be let in. Once the view
 * exists, load asks InteractAudienceApplyPresenter for the list by room id and owner id, and the
 * presenter answers through showApplyList or showLoadFailed, which refill ApplyAdapter and show or
 * hide the empty text. A row's button calls presenter.applyForLink for that row's user, and
 * onApplySuccess loads the list again so the rows follow the server's current list. A failed load
 * is shown the same way as an empty list.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter.InteractAudienceViewHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractAudienceApplyContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractAudienceApplyPresenter;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The audience container's page of viewers who applied to link (InteractAudienceApplyPresenter
 * loads them), each with a button that lets the viewer in; once let in, the list is loaded again.
 */
public class InteractAudienceApplyFragment extends InteractAudienceApplyContract.View {
    /**
     * Public, and set only in newInstance; the room is read from it there under "data_room".
     */
    public DataCenter dataCenter;
    private Room room;
    private TextView emptyView;
    /**
     * Built with the fragment, so showApplyList can fill it before or after the list view exists.
     */
    public final ApplyAdapter adapter = new ApplyAdapter();

    public static InteractAudienceApplyFragment newInstance(InteractDialogCallbackContract.DialogView dialogView, DataCenter dataCenter) {
        InteractAudienceApplyFragment fragment = new InteractAudienceApplyFragment();
        fragment.dialogView = dialogView;
        fragment.dataCenter = dataCenter;
        // The room is read once; when the DataCenter holds none, load never asks for a list.
        fragment.room = dataCenter.get("data_room");
        // The presenter is made last, after the fields it may need are set.
        fragment.presenter = new InteractAudienceApplyPresenter(fragment);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_apply_link);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_interact_audience_apply, container, false);
        RecyclerView list = view.findViewById(R.id.audience_apply_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Stays null until the view is inflated, which is why showApplyList checks it first.
        emptyView = view.findViewById(R.id.audience_apply_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        load();
    }

    /**
     * With no room nothing is requested and the rows shown stay as they are.
     */
    private void load() {
        if (room != null) {
            presenter.loadAudienceApplyList(room.getId(), room.getOwnerUserId());
        }
    }

    @Override
    public void onApplySuccess() {
        // A viewer let in is expected to leave the applicant list, so it is fetched again instead
        // of edited in place.
        load();
    }

    @Override
    public void showApplyList(List<LinkMicUser> list) {
        // The old rows are cleared first, so a null list leaves the adapter empty rather than
        // stale.
        adapter.users.clear();
        if (list != null) {
            adapter.users.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            // For example, a list of 0 users shows the empty text and an answer of 3 users hides
            // it.
            emptyView.setVisibility(adapter.users.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLoadFailed() {
        // A failed load becomes an empty list, so old rows are removed and the empty text is
        // shown.
        showApplyList(null);
    }

    public final class ApplyAdapter extends RecyclerView.Adapter<InteractAudienceViewHolder> {
        public final List<LinkMicUser> users = new ArrayList<>();

        @NonNull
        @Override
        public InteractAudienceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InteractAudienceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_interact_video_talk_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InteractAudienceViewHolder holder, int position) {
            // An entry may carry no user; its row keeps its place but is hidden.
            User user = users.get(position).getUser();
            if (user == null) {
                holder.itemView.setVisibility(View.INVISIBLE);
                // Holders are reused, so a hidden row drops the listener a previous row may have
                // left on the button.
                holder.getBtn().setOnClickListener(null);
                return;
            }
            // Reset, because a reused holder may have been hidden by an entry without a user.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.getTvName().setText(user.getNickName());
            ImageLoader.load(holder.getIvAvatar(), user.getAvatarThumb());
            holder.getBtn().setText(R.string.ttlive_apply_link_permit);
            // The lambda keeps this row's user, so a tap lets in exactly the viewer shown on it.
            holder.getBtn().setOnClickListener(v -> presenter.applyForLink(room.getId(), user.getId()));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
