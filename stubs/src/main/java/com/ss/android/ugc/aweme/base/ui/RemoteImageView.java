// Stands in for the host app's RemoteImageView (com.ss.android.ugc.aweme.base.ui): its image view of remote
// pictures, here Fresco's drawee view. The host's UI kit is not rebuilt: a plain stand-in.
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

public class RemoteImageView extends SimpleDraweeView {
    public RemoteImageView(Context context) {
        super(context);
    }
}
