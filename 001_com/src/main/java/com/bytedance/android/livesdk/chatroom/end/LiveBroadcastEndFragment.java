package com.bytedance.android.livesdk.chatroom.end;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The end page the anchor sees when the room ends: that the live has ended, how many viewers it
 * had, the banner line under it, and a close that leaves.
 */
public class LiveBroadcastEndFragment extends Fragment {
    public static ChangeQuickRedirect redirect;
    /** The schema of the banner last shown. */
    public static String bannerSchema;

    public Room room;
    public DataCenter dataCenter;
    public boolean hasBanner;
    public boolean dialogShowing;
    public View bannerContainer;
    public TextView bannerTextView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The anchor's end page of {@code room}, sharing the room's data center. */
    public static LiveBroadcastEndFragment newInstance(Room room, DataCenter dataCenter) {
        LiveBroadcastEndFragment fragment = new LiveBroadcastEndFragment();
        fragment.room = room;
        fragment.dataCenter = dataCenter;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_broadcast_end, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerContainer = view.findViewById(R.id.broadcast_end_banner);
        bannerTextView = view.findViewById(R.id.broadcast_end_banner_text);
        bannerTextView.setText(getResources().getString(R.string.ttlive_broadcast_end_banner_default));
        // the end page's banner, asked of the server; a click opens its page once the live resource plugin is ready
        bannerContainer.setOnClickListener(new LiveBroadcastEndFragment$2(this));
        if (room != null) {
            disposables.add(ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).fetchEndPageBanner(room.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BannerConsumer(this), BannerErrorConsumer.INSTANCE));
        }
        long viewers = 0;
        if (dataCenter != null) {
            Object count = dataCenter.get("data_member_count");
            if (count instanceof Number) {
                viewers = ((Number) count).longValue();
            }
            dataCenter.put("cmd_on_live_end_fragment_show", true);
        }
        if (viewers == 0 && room != null) {
            viewers = room.getUserCount();
        }
        ((TextView) view.findViewById(R.id.broadcast_end_user_count)).setText(getString(R.string.ttlive_broadcast_end_user_count, viewers));
        view.findViewById(R.id.broadcast_end_close).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /** The plugin the page waited for has loaded: the banner's page opens. */
    public void onPluginLoaded() {
        if (bannerSchema != null && !bannerSchema.isEmpty() && getContext() != null) {
            AppDependenciesImpl.getInstance().getSchemaHandler().handle(getContext(), Uri.parse(bannerSchema));
        }
    }
}
