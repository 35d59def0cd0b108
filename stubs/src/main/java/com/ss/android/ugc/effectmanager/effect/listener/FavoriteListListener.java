// Stands in for the effect SDK's favourites listener (com.ss.android.ugc.effectmanager), which no
// registry serves: a FetchFavoriteListResponse, or why there is none.
package com.ss.android.ugc.effectmanager.effect.listener;

public interface FavoriteListListener extends SimpleResultListener {
}
