package com.bytedance.android.live.broadcast.game;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.broadcast.api.model.InteractType;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The control panel of a broadcast game that the anchor plays on the stream (not a network game):
 * when the toolbar starts one ("cmd_old_broadcast_game_click", the game in
 * "data_eyes_blinked_game_item", else the room's eyes-blinked game: the {@link InteractType#Blinked} item of its game
 * list "data_broadcast_game_list"), the panel asks the server how the game is played
 * ({@link WidgetDataConsumer} keeps it) and shows it, or tells that it could not (a failed request, a game the
 * server refuses); its close button ({@link GameControlClickListener})
 * and the game's end ("cmd_broadcast_game_finish") hide it.
 */
public class LiveBroadcastGameControlWidget extends LiveRecyclableWidget implements Observer<KVData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean panelShowing;
    String controlInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_broadcast_game_control;
    }

    @Override
    public void onLoad(Object... args) {
        contentView.findViewById(R.id.game_control_close).setOnClickListener(new GameControlClickListener(this));
        dataCenter.observe("cmd_old_broadcast_game_click", this);
        dataCenter.observe("cmd_broadcast_game_finish", this);
    }

    @Override
    public void onUnload() {
        dataCenter.removeObserver(this);
        showPanel(false);
    }

    @Override
    public void onChanged(KVData kvData) {
        if (kvData == null) {
            return;
        }
        if ("cmd_old_broadcast_game_click".equals(kvData.getKey())) {
            InteractItem game = dataCenter.get("data_eyes_blinked_game_item", null);
            loadControlInfo(game != null ? game : roomBlinkedGame());
        } else if ("cmd_broadcast_game_finish".equals(kvData.getKey())) {
            showPanel(false);
        }
    }

    /** The room's eyes-blinked game, which the toolbar's entry plays when it names no game; null if the room has none. */
    private InteractItem roomBlinkedGame() {
        List<InteractItem> games = dataCenter.get("data_broadcast_game_list", null);
        if (games != null) {
            for (InteractItem item : games) {
                if (item.getInteractId() == InteractType.Blinked.getValue()) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Asks how the game is played; the answer shows in the panel, a failure is told. */
    void loadControlInfo(InteractItem game) {
        long gameId = game == null || game.getGameExtra() == null ? 0 : game.getGameExtra().getGame_id();
        com.bytedance.android.livesdkapi.depend.model.live.Room room = dataCenter.get("data_room", null);
        ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .getGameControl(room == null ? 0 : room.getId(), gameId)
                .subscribeOn(Schedulers.io())
                // a game the server refuses (its status code) fails as a failed request does
                .map(response -> {
                    if (response.statusCode != 0) {
                        throw new ApiException2(response.statusCode);
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new WidgetDataConsumer(this))
                .compose(getAutoUnbindTransformer())
                .subscribe(response -> showPanel(true), throwable -> {
                    LiveLogger.error("LiveBroadcastGameControlWidget", throwable);
                    ToastUtils.showToast(R.string.ttlive_game_control_failed);
                });
    }

    void showPanel(boolean show) {
        panelShowing = show;
        if (contentView == null) {
            return;
        }
        ((TextView) contentView.findViewById(R.id.game_control_info)).setText(show ? controlInfo : null);
        contentView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
