/*
 * Rx Function that turns a rank-list response into a pair of the ranks and the feed extra. It
 * copies the list's hasMore flag onto the extra so paging can read both from one place.
 */
package com.bytedance.android.livesdk.viewmodel;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class FansClubPageMapper implements Function {

    public static ChangeQuickRedirect redirect;

    /**
     * Single shared instance; the constructor is private.
     */
    static final Function INSTANCE = new FansClubPageMapper();

    private FansClubPageMapper() {
    }

    @Override
    public final Object apply(Object v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, redirect, false, 39091);
        if (result.isSupported) {
            return result.result;
        }
        BaseResponse2 response = (BaseResponse2) v;
        // This second check uses FansClubAutoLightViewModel's static redirect, so a patch there
        // can replace the mapping.
        PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{response}, null, FansClubAutoLightViewModel.redirect, true, 39093);
        if (mapResult.isSupported) {
            return (Pair) mapResult.result;
        }
        // All three of response, extra and data must be present. Otherwise the result is an empty
        // list with a new FeedExtra, so downstream code always receives a non-null pair.
        if (response != null && response.extra != null && response.data != null) {
            ((FeedExtra) response.extra).hasMore = ((RankList) response.data).hasMore;
            return Pair.create(((RankList) response.data).ranks, response.extra);
        }
        return Pair.create(new ArrayList<>(), new FeedExtra());
    }
}
