/*
 * Opens the schema of an ImageModel tagged on the clicked view through the app's schema handler.
 * If the schema has a nonzero noble_intercept query parameter and a url parameter, the schema is
 * rebuilt first. In the rebuilt schema, the url value gains a status_bar_height parameter in dp. A
 * nobility page click event is then sent, and the rebuilt schema is opened in place of the
 * original. A patch proxy can take over the whole click, or only the schema rewrite by supplying
 * its own schema string.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.net.Uri;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.StatusBarUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.utils.NumberParser;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LiveProfileDetailFragment$1 implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    final LiveProfileDetailFragment profileFragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 22061).isSupported) {
            return;
        }
        // Nothing is opened in three cases: the view's tag is not an ImageModel, the schema is
        // empty, or the fragment has no context.
        if (view.getTag() instanceof ImageModel) {
            ImageModel tag = (ImageModel) view.getTag();
            if (!StringUtils.isEmpty(tag.getSchema()) && this.profileFragment.getContext() != null) {
                LiveProfileDetailFragment fragment = this.profileFragment;
                String schema = tag.getSchema();
                PatchProxyResult result = PatchProxy.proxy(new Object[]{schema}, fragment, LiveProfileDetailFragment.patchRedirect, false, 22108);
                String targetSchema;
                if (result.isSupported) {
                    targetSchema = (String) result.result;
                } else {
                    Uri uri = Uri.parse(schema);
                    String nobleIntercept = uri.getQueryParameter("noble_intercept");
                    targetSchema = schema;
                    // The rewrite needs both a nonzero noble_intercept and a url parameter. If
                    // either is missing, targetSchema stays the original schema.
                    if (nobleIntercept != null && NumberParser.toIntOrZero(nobleIntercept) != 0) {
                        String url = uri.getQueryParameter("url");
                        if (url != null) {
                            // Pass the status bar height on to the wrapped page
                            String newUrl = Uri.parse(url).buildUpon()
                                    .appendQueryParameter("status_bar_height",
                                            String.valueOf(ResourceUtils.pxToDp(StatusBarUtils.getStatusBarHeight(fragment.getContext()))))
                                    .build().toString();
                            Set<String> names = uri.getQueryParameterNames();
                            // Every query parameter is cleared and appended again, so only url
                            // changes. getQueryParameterNames gives each name once and
                            // getQueryParameter returns that name's first value. A repeated
                            // parameter such as a=1&a=2 therefore comes out as just a=1.
                            Uri.Builder builder = uri.buildUpon().clearQuery();
                            for (String name : names) {
                                String value;
                                if (name.equals("url")) {
                                    value = newUrl;
                                } else {
                                    value = uri.getQueryParameter(name);
                                }
                                builder.appendQueryParameter(name, value);
                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("type", "card");
                            EventTracker.getInstance().sendEvent("livesdk_nobility_page_click", params, new Object[]{null});
                            targetSchema = builder.build().toString();
                        }
                    }
                }
                AppDependenciesImpl.getInstance().getSchemaHandler().handle(this.profileFragment.getContext(), targetSchema);
            }
        }
    }

    LiveProfileDetailFragment$1(LiveProfileDetailFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

}
