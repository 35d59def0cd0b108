package com.bytedance.android.livesdk.rank.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.contract.RankViewContracts;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.RankMessagePresenter;
import com.bytedance.android.livesdk.rank.presenter.RankListPresenter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The room's rank sheet: its tabs, the current one picked out, over the ranked users of the current
 * tab. The list comes from the rank presenter ({@link RankListPresenter}: a rank list answered to the
 * room's request, or decoded and handed on by its loader), one row each; the ranked users of the list
 * shown are the current tab's items.
 */
public class RankDialog extends Dialog implements RankViewContracts.RankListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What the sheet's rows ask of it: the rooms of the ranked users. */
    public interface RankListener {
        long[] getRoomIds();
    }

    /** The current tab and its ranked users. */
    public static final class TabState {
        public String currentTab;
        public List<DailyRankItem> items = new ArrayList<>();
    }

    public final TabState tabState = new TabState();
    public final DataCenter dataCenter;
    public final RecyclerView tabList;
    public final RecyclerView rankList;
    /** The rules' link or the empty and retry notes. */
    public final TextView messageView;
    /** The viewer's own place under the list. */
    public final RankPanel selfPanel;
    /** The sales rank's goods entrance, shown when the room sells goods. */
    public final TextView productEntrance;
    final MultiTypeAdapter tabAdapter = new MultiTypeAdapter();
    final RankListPresenter presenter;

    public RankDialog(Context context, DataCenter dataCenter, long roomId, long userId, boolean isAnchor, List<String> tabs) {
        super(context);
        this.dataCenter = dataCenter;
        tabState.currentTab = tabs.isEmpty() ? null : tabs.get(0);
        tabAdapter.register(String.class).to(new TabBinder(true), new TabBinder(false)).withLinker(new TabViewTypeSelector(this));
        tabAdapter.setItems(new ArrayList<>(tabs));
        tabList = new RecyclerView(context);
        tabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabList.setAdapter(tabAdapter);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        rankList = new RecyclerView(context);
        rankList.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(tabList);
        content.addView(messageView);
        content.addView(rankList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        selfPanel = new RankPanel(context, dataCenter);
        content.addView(selfPanel);
        productEntrance = new TextView(context);
        productEntrance.setText(com.bytedance.android.livesdk.R.string.ttlive_sale_rank_product_entrance);
        productEntrance.setOnClickListener(new ProductEntranceClickListener(this));
        Room room = dataCenter == null ? null : (Room) dataCenter.get("data_room", null);
        productEntrance.setVisibility(room != null && room.hasCommerceGoods() ? View.VISIBLE : View.GONE);
        content.addView(productEntrance);
        setContentView(content);
        presenter = new RankListPresenter(this, dataCenter, roomId, userId, isAnchor);
    }

    /** The decoded rank lists that {@code loader} hands on are shown as they come. */
    public void setLoader(RankMessagePresenter loader) {
        presenter.setPresenter(loader);
    }

    @Override
    public void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rankList.setAdapter(adapter);
        List<DailyRankItem> ranked = new ArrayList<>();
        if (adapter instanceof MultiTypeAdapter) {
            for (Object item : ((MultiTypeAdapter) adapter).getItems()) {
                if (item instanceof DailyRankItem) {
                    ranked.add((DailyRankItem) item);
                }
            }
        }
        Observable.just(ranked).subscribe(new RankListConsumer(this), ErrorLogConsumer.INSTANCE);
    }

    @Override
    public void setAdapterWithState(RecyclerView.Adapter adapter, boolean state) {
        setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        showMessage(getContext().getString(com.bytedance.android.livesdk.R.string.ttlive_rank_empty));
    }

    @Override
    public void showRetry() {
        showMessage(getContext().getString(com.bytedance.android.livesdk.R.string.ttlive_rank_retry));
    }

    @Override
    public void showSelfRank(boolean visible, DailyRankItem dailyRankItem, String text) {
        selfPanel.show(visible, dailyRankItem);
    }

    /** A tab's name; the current tab (view type 0) stands out. */
    static final class TabBinder extends ItemViewBinder<String, TabBinder.Holder> {
        private final boolean current;

        TabBinder(boolean current) {
            this.current = current;
        }

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return new Holder(view);
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull String tab) {
            holder.name.setText(tab);
            holder.name.setSelected(current);
            holder.name.setTextColor(current ? Color.WHITE : Color.GRAY);
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(TextView view) {
                super(view);
                name = view;
            }
        }
    }
}
