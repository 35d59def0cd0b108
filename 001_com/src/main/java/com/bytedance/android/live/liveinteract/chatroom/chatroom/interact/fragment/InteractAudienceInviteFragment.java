/*
 * Lists the room's viewers the anchor may invite and sends an invite for a tapped row. Once the
 * view exists, the presenter is asked for the first page of the invite list, and showAudienceList
 * hands it to InteractAudienceAdapter and shows or hides the empty text. A row's button calls
 * invite with that row's user, which posts the room id, the viewer's secUid and the video link
 * type through LinkAnchorApi. A status code of 0 shows the sent toast; any other answer shows the
 * server's prompt, or the generic failure text when there is none. A request that fails goes to
 * showError, which hands the error to the presenter and shows the failure toast.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter.InteractAudienceAdapter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractAudienceInviteContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractAudienceInvitePresenter;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's page of viewers to invite to link: the room's invitable viewers, loaded by
 * InteractAudienceInvitePresenter, in InteractAudienceAdapter's rows (mode 0), each with an Invite
 * button. An invite goes to the server for that viewer; once it went through a toast says Invited,
 * and a refused invite (the viewer was invited already, or may not link) shows the server's reason.
 */
public class InteractAudienceInviteFragment extends InteractAudienceInviteContract.View {
    /** The list of viewers the anchor may invite. */
    public static final int LIST_TYPE_INVITE = 2;
    /** The link type of an audience video link. */
    public static final int LINK_TYPE_VIDEO = 2;
    /**
     * Only one page of this size is asked for here, starting at 0.
     */
    static final int PAGE_SIZE = 20;

    public DataCenter dataCenter;
    private Room room;
    private TextView emptyView;
    /** The viewers' rows (their button invites the row's viewer). */
    private InteractAudienceAdapter adapter;

    /**
     * Everything the page needs is set here, before the view is created, so onCreateView can
     * attach the adapter at once.
     */
    public static InteractAudienceInviteFragment newInstance(InteractDialogCallbackContract.DialogView dialogView, DataCenter dataCenter) {
        InteractAudienceInviteFragment fragment = new InteractAudienceInviteFragment();
        fragment.dialogView = dialogView;
        fragment.dataCenter = dataCenter;
        fragment.room = dataCenter.get("data_room");
        fragment.presenter = new InteractAudienceInvitePresenter(fragment, fragment.room);
        fragment.adapter = new InteractAudienceAdapter(fragment.room, 0, true);
        // The adapter hands over a LinkMicUser; only its User is passed on, and invite ignores a
        // null one.
        fragment.adapter.setClickListener(user -> fragment.invite(user.getUser()));
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 432f;
    }

    @Override
    public String getTitle() {
        // The title may be asked for before the fragment is attached, so it falls back to the
        // app's resources when there is no context.
        return getContext() != null ? getString(R.string.ttlive_invite_link_title) : ResourceUtils.getAppString(R.string.ttlive_invite_link_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_interact_audience_invite, container, false);
        RecyclerView list = view.findViewById(R.id.audience_invite_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.audience_invite_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Asks for list type 2 from 0 with a page of 20 items.
        presenter.loadList(0, LIST_TYPE_INVITE, PAGE_SIZE);
    }

    @Override
    public void showAudienceList(List<LinkMicUser> list) {
        // A null answer becomes an empty list, so the adapter never holds null and the count below
        // reads 0.
        adapter.setData(list == null ? new ArrayList<>() : list);
        if (emptyView != null) {
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The presenter sees the error first; the generic failure toast follows for a failed load
        // and a failed invite alike.
        presenter.handleError(throwable);
        ToastUtils.showToast(getContext(), R.string.ttlive_invite_link_failed);
    }

    /** Invites one viewer to link with the anchor. */
    @SuppressWarnings("unchecked")
    public void invite(User user) {
        // With no room or no user nothing is sent and no toast is shown.
        if (room == null || user == null) {
            return;
        }
        String secUid = user.getSecUid();
        // The request is bound to the fragment's life, so an answer that comes after destruction
        // does not reach the toasts.
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class)
                .invite(room.getId(), secUid, LINK_TYPE_VIDEO)
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    // Only status code 0 counts as sent; a null response is handled like a
                    // refusal.
                    if (response != null && response.statusCode == 0) {
                        ToastUtils.showToast(getContext(), R.string.ttlive_invite_link_sent);
                    } else {
                        // The prompt is null when the response or its error is missing, and an
                        // empty prompt also falls back to the generic failure text.
                        String prompt = response == null || response.error == null ? null : response.error.getPrompt();
                        ToastUtils.showToast(getContext(), TextUtils.isEmpty(prompt) ? getString(R.string.ttlive_invite_link_failed) : prompt);
                    }
                }, this::showError);
    }
}
