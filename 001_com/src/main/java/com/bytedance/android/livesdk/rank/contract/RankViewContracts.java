/*
 * Declares what a rank list screen must offer. RankListView exposes its Context and Fragment,
 * takes a RecyclerView adapter (optionally with a boolean state), shows messages, and switches
 * between loading, empty, retry and self-rank displays. RankRefreshCallback asks for a refresh.
 */
package com.bytedance.android.livesdk.rank.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;

public final class RankViewContracts {

    public interface RankListView {
        void showMessage(String message);

        Context getContext();

        Fragment getFragment();

        void hideLoading();

        void setAdapter(RecyclerView.Adapter adapter);

        void setAdapterWithState(RecyclerView.Adapter adapter, boolean state);

        void showEmptyState();

        void showRetry();

        void showSelfRank(boolean visible, DailyRankItem dailyRankItem, String text);
    }

    public interface RankRefreshCallback {
        void onRefresh();
    }
}
