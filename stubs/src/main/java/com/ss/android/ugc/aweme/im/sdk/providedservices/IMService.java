// Stands in for the host app's IMService (com.ss.android.ugc.aweme.im.sdk.providedservices): the host's chat
// service, here only the share icon it puts on an image view (IMService$$Lambda$2). The host's chat is not
// rebuilt: a plain stand-in that shows the icon's drawable.
package com.ss.android.ugc.aweme.im.sdk.providedservices;

import android.content.Context;

import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

public class IMService {
    public static void _lambda$wrapperIMShareIcon$3$IMService(Context context, RemoteImageView view, int iconRes) {
        view.setImageResource(iconRes);
    }
}
