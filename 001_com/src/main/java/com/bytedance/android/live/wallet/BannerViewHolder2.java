/*
 * Binds a title text view and a help icon from a banner item view. Tapping the icon opens the
 * current banner's url in a full-screen web page from BrowserService, titled with the banner's
 * title. The banner field is read only at click time, so it can be assigned or replaced after
 * construction, and each tap uses the latest value.
 */
package com.bytedance.android.live.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.banner.BannerModel;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerViewHolder2 {

    TextView titleText;
    ImageView helpIcon;
    Context context;
    BannerModel banner;

    public BannerViewHolder2(View view, Context context) {
        this.titleText = view.findViewById(R.id.delete);
        this.helpIcon = view.findViewById(R.id.all);
        // The listener is registered before context is assigned. This causes no problem because
        // the listener reads holder.context only when a click happens.
        this.helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15863).isSupported) {
                    BannerViewHolder2 holder = BannerViewHolder2.this;
                    if (!PatchProxy.proxy(new Object[0], holder, BannerViewHolder2.changeQuickRedirect, false, 15865).isSupported) {
                        // A tap does nothing while banner is still null or has no url. A null
                        // title is handed to setTitle as it is.
                        if (holder.banner != null) {
                            if (holder.banner.url == null) {
                                return;
                            }

                            String title = holder.banner.title;
                            String url = holder.banner.url;
                            ServiceManager.getService(BrowserService.class).buildFullScreenWebPage(holder.context, url).setTitle(title).show();
                        }

                    }
                }
            }

            public static ChangeQuickRedirect changeQuickRedirect;
        });
        this.context = context;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
