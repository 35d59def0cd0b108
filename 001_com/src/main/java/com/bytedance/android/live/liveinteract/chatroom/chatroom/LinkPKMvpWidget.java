package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.linkmic.EffectItem;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The PK's most valuable senders: after the PK time, in the penalty and game-over phases, each side
 * shows the avatars of its top senders (the anchor's side from "data_pk_mvp_list_anchor", the
 * rival's from "data_pk_mvp_list_guest" of LinkCrossRoomDataHolder); a tap expands a list to show
 * their names, another tap folds it. A banner slides in to tell that a sender's effect was sent to
 * the other side, and slides out 10 seconds later.
 */
public class LinkPKMvpWidget extends LiveWidget {
    public static ChangeQuickRedirect redirect;
    public static ChangeQuickRedirect patchRedirect;
    /** At most this many senders show per side. */
    static final int MAX_SHOWN = 3;

    /** How one side's list is drawn: its senders in a row, with their names while expanded. */
    public static final class MvpListAdapter {
        final boolean anchorSide;
        boolean expanded;

        MvpListAdapter(boolean anchorSide) {
            this.anchorSide = anchorSide;
        }
    }

    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    /** The values the lists were drawn from; the anchor's side is read from here. */
    public final LinkCrossRoomDataHolder dataMap = dataHolder;
    public final MvpListAdapter listAdapter = new MvpListAdapter(true);
    public final MvpListAdapter mvpListConfig = new MvpListAdapter(false);
    public View mvpView;
    public View bannerView;
    public HSImageView avatarView;
    public TextView mvpTextView;
    public ObjectAnimator slideInAnimator;
    public ObjectAnimator slideOutAnimator;
    private LinearLayout anchorList;
    private LinearLayout guestList;
    private final List<ObserverView> observers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_link_pk_mvp;
    }

    /** Binds the views once the layout is in. */
    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        mvpView = contentView.findViewById(R.id.pk_mvp_banner_container);
        bannerView = contentView.findViewById(R.id.pk_mvp_banner);
        avatarView = contentView.findViewById(R.id.pk_mvp_avatar);
        mvpTextView = contentView.findViewById(R.id.pk_mvp_text);
        anchorList = contentView.findViewById(R.id.pk_mvp_anchor_list);
        guestList = contentView.findViewById(R.id.pk_mvp_guest_list);
        observers.add(new ObserverView(anchorList, new PkMvpLayoutInitializer(this))
                .observe(dataHolder, "data_pk_mvp_list_anchor", new PkMvpListBinder(this))
                .observe(dataHolder, "data_pk_state", new PkMvpStateBinder(this)));
        observers.add(new ObserverView(guestList, PKViewHider.instance)
                .observe(dataHolder, "data_pk_mvp_list_guest", new PKListBinder(this))
                .observe(dataHolder, "data_pk_state", new PKStatusVisibilityBinder(this)));
        new ObserverView(guestList, new PKViewClickListener(this));
    }

    @Override
    public void onDestroy() {
        for (ObserverView observer : observers) {
            observer.detach();
        }
        observers.clear();
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        super.onDestroy();
    }

    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.bind(this);
    }

    /**
     * Draws one side's senders into its row: at most MAX_SHOWN avatars, each with its name while
     * the side is expanded. An empty or missing list hides the row.
     */
    public void bindMvpList(List list, MvpListAdapter adapter, LinearLayout layout, boolean anchorSide) {
        layout.removeAllViews();
        if (list == null || list.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        int count = Math.min(MAX_SHOWN, list.size());
        for (int i = 0; i < count; i++) {
            Object item = list.get(i);
            if (!(item instanceof User)) {
                continue;
            }
            User user = (User) item;
            View cell = View.inflate(context, R.layout.ttlive_item_pk_mvp, null);
            ImageLoader.load((HSImageView) cell.findViewById(R.id.pk_mvp_item_avatar), user.getAvatarThumb());
            TextView name = cell.findViewById(R.id.pk_mvp_item_name);
            name.setText(user.getNickName());
            name.setVisibility(adapter.expanded ? View.VISIBLE : View.GONE);
            layout.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows or folds the names of both sides' senders. */
    public void setExpanded(boolean expanded) {
        listAdapter.expanded = expanded;
        mvpListConfig.expanded = expanded;
        bindMvpList(dataMap.get("data_pk_mvp_list_anchor"), listAdapter, anchorList, true);
        bindMvpList(dataHolder.get("data_pk_mvp_list_guest"), mvpListConfig, guestList, false);
    }

    /** The banner for {@code user}'s effect sent to {@code otherUser}. */
    public void showEffectBanner(User user, User otherUser, EffectItem effectItem) {
        Observable.just(otherUser)
                .map(new PKNameSpanMapper(this, user, effectItem))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PKNameSpanConsumer(this, user), throwable -> handleError((Throwable) throwable));
    }

    private void handleError(Throwable throwable) {
        android.util.Log.w("LinkPKMvpWidget", throwable);
    }
}
