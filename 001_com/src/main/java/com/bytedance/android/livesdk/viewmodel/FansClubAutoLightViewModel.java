package com.bytedance.android.livesdk.viewmodel;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.core.functions.ListCache;
import com.bytedance.android.live.core.paging.builder.PageCache;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.livesdk.chatroom.api.FansClubApi;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;

import com.bytedance.android.live.core.functions.LruCache;

import io.reactivex.Observable;

import java.util.List;

/**
 * The paged list of the auto-light screen: the anchors whose fan clubs the viewer is in, a page at a
 * time from {@link FansClubApi#getAutoLightList}, each page asked from the number of rows loaded so
 * far ({@link #loadedCount}, which {@link FansClubAutoLightConsumer} counts); a refresh starts again
 * from the first row.
 */
public class FansClubAutoLightViewModel extends PagingViewModel<RankList.RankItem> {
    public static ChangeQuickRedirect redirect;
    /** The rows loaded so far: the next page's offset. */
    public int loadedCount;
    private final FansClubApi api;

    public FansClubAutoLightViewModel() {
        api = AppDependenciesImpl.getInstance().getNetworkClient().create(FansClubApi.class);
        pagedResult = new PageCache<String, RankList.RankItem>()
                .setCaches(new ListCache<>(), new LruCache<>())
                .setDataSource(this::fetchPage)
                .setCacheKey("fans_club_auto_light")
                .buildPagedList();
    }

    @SuppressWarnings("unchecked")
    Observable<Pair<List<RankList.RankItem>, FeedExtra>> fetchPage(boolean isRefresh, Long pageKey, int pageSize) {
        if (isRefresh) {
            loadedCount = 0;
        }
        return api.getAutoLightList(loadedCount, pageSize)
                .doOnNext(new FansClubAutoLightConsumer(this))
                .map(response -> (Pair<List<RankList.RankItem>, FeedExtra>) FansClubPageMapper.INSTANCE.apply(response));
    }
}
