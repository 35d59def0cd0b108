package com.bytedance.android.live.liveinteract.plantform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's first page while the anchor's audience link is off: the anchor picks how
 * viewers link. The video link ({@link LinkOpenClickListener}) asks the server for the link's score
 * rules, turns the link on and goes on to the video talk page ({@link AudienceTypeFragment$3}); the
 * other ({@link OpenAudienceContainerListener}) turns the link on through the room and opens the
 * page of viewers who applied or may be invited. A link refused for a ban shows the ban.
 */
public class AudienceTypeFragment extends InteractDialogFragmentBaseContract.View<InteractDialogFragmentBaseContract.BasePresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The request type of an audience video link. */
    public static final int REQUEST_TYPE_VIDEO = 2;
    /** Error code of a link refused because the anchor is banned from linking. */
    static final int ERROR_BANNED = 31011;
    /** The ban type of the link features (the latest ban record asked for). */
    static final long BAN_TYPE_LINK = 13;

    public DataCenter dataCenter;
    public Room room;
    /** True from a tap on the video link until it fails: repeat taps open nothing more. */
    boolean linking;

    public static AudienceTypeFragment newInstance(InteractDialogCallbackContract.DialogView dialogView, DataCenter dataCenter) {
        AudienceTypeFragment fragment = new AudienceTypeFragment();
        fragment.dialogView = dialogView;
        fragment.dataCenter = dataCenter;
        fragment.room = dataCenter.get("data_room");
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 224f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_audience_type_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_audience_type, container, false);
        view.findViewById(R.id.audience_type_video).setOnClickListener(new LinkOpenClickListener(this));
        view.findViewById(R.id.audience_type_apply).setOnClickListener(new OpenAudienceContainerListener(this));
        return view;
    }

    public boolean isLinked() {
        return linking;
    }

    /** The video link: once the link plugin is there, the score rules, then the link turned on. */
    public void openLink() {
        if (room == null) {
            return;
        }
        linking = true;
        PluginResources.LiveResource.checkInstall(getContext(), "interact", new AudienceTypeFragment$3(this, REQUEST_TYPE_VIDEO));
    }

    /** A failed request: a ban shows how long it lasts, any other failure its message. */
    @SuppressWarnings("unchecked")
    public void handleError(Throwable throwable) {
        linking = false;
        if (throwable instanceof ApiException2 && ((ApiException2) throwable).getErrorCode() == ERROR_BANNED) {
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class)
                    .getLatestBanRecord(BAN_TYPE_LINK)
                    .as(bindUntilDestroy()))
                    .subscribe(new LinkResponseConsumer(this), IgnoreDialogResultConsumer.INSTANCE);
            return;
        }
        ErrorHelper.showError(getContext(), throwable);
    }
}
