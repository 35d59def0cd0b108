// Stands in for the host app's share channel factory (not in the tree): the channels the host
// shares to, by the name the live SDK asks for; null for a name it does not know.
package com.ss.android.ugc.aweme.share.improve;

import android.content.Context;

import com.ss.android.ugc.aweme.sharer.ShareChannel;

public final class ShareChannelFactory {
    private ShareChannelFactory() {
    }

    public static ShareChannel create(String channel, Context context) {
        if ("weixin".equals(channel) || "weixin_moments".equals(channel)) {
            return new ShareChannel("com.tencent.mm");
        } else if ("qq".equals(channel) || "qzone".equals(channel)) {
            return new ShareChannel("com.tencent.mobileqq");
        } else if ("weibo".equals(channel)) {
            return new ShareChannel("com.sina.weibo");
        }
        return null;
    }
}
