/*
 * Declares what the live module needs from the host's ad and commerce code: opening ad URLs, ad
 * landing pages and cards, commerce config and component requests, per-room ad data, and mini-app
 * cards and panels. Ad data arrives as strings, and the construct methods turn it into AdInfo
 * lists. Methods keyed by a long room id query or clear the data kept for one room. Landing-page
 * status goes to listeners that are added and removed globally.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livehostapi.business.provider.IHostLiveAdProvider;
import com.bytedance.android.livehostapi.business.tag.LiveAdTag;
import com.bytedance.android.livehostapi.business.depend.livead.AdCardView;
import com.bytedance.android.livehostapi.business.depend.livead.AdClickable;
import com.bytedance.android.livehostapi.business.depend.livead.AdInfo;
import com.bytedance.android.livehostapi.business.depend.livead.CommerceComponentCallback;
import com.bytedance.android.livehostapi.business.depend.livead.CommerceConfigCallback;
import com.bytedance.android.livehostapi.business.depend.livead.LandingPageStatusListener;
import com.bytedance.android.livehostapi.business.depend.livead.Resettable;
import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo;
import com.bytedance.android.livesdk.observable.Observer2;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public interface IHostLiveAd extends LiveService, LiveAdTag, IHostLiveAdProvider {
    String getHostDomain();
    /**
     * The result is a kotlin Pair holding a Boolean first and a String second. is_ad_card tells
     * the host whether the URL came from an ad card.
     */
    Pair<Boolean, String> handleOpenUrl(String openUrl, boolean is_ad_card, Context context);
    Resettable getLiveAdLandingPageDialogFragment(Context context, Bundle extra, FragmentManager fm);
    AdCardView getLiveAdCardWindow(Activity activity, Bundle extra);
    AdClickable getLiveAdAnchorView(Context context, Bundle extra);
    boolean isBroadcasterSelectedStamp();
    void livePlayerReceivedBroadcastFinishMsg();
    List<AdInfo> constructLiveItems(String data);
    void requestCommerceConfig(String source, String urlTemplate, List<Long> cartList, CommerceConfigCallback commerceConfigCallback);
    void requestCommerceComponent(String roomId, long templateStamp, String scene, CommerceComponentCallback commerceComponentCallback);
    void removeStampOnBroadcastFinishedOrCancel();
    List<AdInfo> constructLiveAdItems(String data);
    void cleanLiveConfigItem(long roomId);
    void cleanLivePlayerLiveAdItem(long roomId);
    String queryLiveAdItemByRoomId(long roomId);
    /**
     * No handle is returned here, so removal has to pass the same listener instance that was
     * added.
     */
    void addGlobalLiveAdLandingPageStatusListener(LandingPageStatusListener landingPageStatusListener);
    void removeGlobalLiveAdLandingPageStatusListener(LandingPageStatusListener landingPageStatusListener);
    View getPlayerMiniAppCard(Context context, MiniAppCardInfo miniAppCardInfo, View.OnClickListener onClickListener, Map<String, String> extraParams, Bundle clickExtra);
    void rebindPlayerMiniAppCard(View view, MiniAppCardInfo miniAppCardInfo);
    /**
     * The chosen card comes back through the Observer2 rather than as a return value.
     */
    void openMiniAppChoosePanel(FragmentManager fragmentManager, boolean isHost, long roomId, Observer2<MiniAppCardInfo> observer);
    /**
     * hoursValid is an int count of hours for the preload.
     */
    void preloadMiniApp(String appId, String startPage, int hoursValid);
    /**
     * The return is a boxed Boolean, so unboxing a null result to boolean throws
     * NullPointerException.
     */
    Boolean openMiniApp(Context context, String appId, boolean isHost, Map<String, String> extraParams);
    void startUploadSelectedMiniAppInfo(long roomId);
}
