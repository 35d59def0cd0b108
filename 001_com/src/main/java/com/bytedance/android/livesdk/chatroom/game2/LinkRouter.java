/*
 * Turns a tapped banner into an action chosen by its actionType: posting a click event on the SDK
 * event bus, opening a full screen web page, or handing a URI to the app's schema handler. Each
 * branch builds its target from the banner's schemaUrl.
 */
package com.bytedance.android.livesdk.chatroom.game2;

import android.content.Context;
import android.net.Uri;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.BannerClickEvent;
import com.bytedance.android.livesdk.consume.util.ConsumeUtils;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;

public final class LinkRouter {
  public static ChangeQuickRedirect patchRedirect;

  public static void openBanner(Context context, BannerInfo bannerInfo) {
    if (!PatchProxy.proxy(new Object[]{context, bannerInfo}, null, patchRedirect, true, 19288).isSupported) {
      // action type 2 posts a banner event, 3 opens a full screen web page, anything else goes to the schema handler
      int i = bannerInfo.actionType;
      if (i != 2) {
        if (i != 3) {
          // The banner title is added as a title query parameter before the URL is parsed into a
          // Uri for the schema handler.
          UrlBuilder urlBuilder = new UrlBuilder(bannerInfo.schemaUrl);
          urlBuilder.addParam("title", bannerInfo.title);
          Uri uri = Uri.parse(urlBuilder.build());
          AppDependenciesImpl.getInstance().getSchemaHandler().handle(context, uri);
        } else {
          // Here the raw schemaUrl is opened with no extra parameters, and the title is set on the
          // page instead.
          ServiceManager.getService(BrowserService.class).buildFullScreenWebPage(context, bannerInfo.schemaUrl).setTitle(bannerInfo.title).show();
        }
      } else {
        UrlBuilder urlBuilder2 = new UrlBuilder(bannerInfo.schemaUrl);
        // The flag is written as the text true or false, depending on whether the current host
        // user counts as a first consumer; the event carries the built URL and the source name
        // banner.
        urlBuilder2.addParam("is_first_consume", String.valueOf(ConsumeUtils.isFirstConsume(TTLiveSDKContext.getHostService().user().getCurrentUser())));
        EventBus.getInstance().post(new BannerClickEvent(urlBuilder2.build(), "banner"));
      }
    }
  }
}
