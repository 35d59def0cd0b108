// Stands in for the host app's IM contact (not in the tree): a chat contact the live share panel lists.
package com.ss.android.ugc.aweme.im.service.model;

import com.ss.android.ugc.aweme.base.model.UrlModel;

public interface IMContact {
    String getDisplayName();

    int getType();

    boolean isStickTop();

    UrlModel getDisplayAvatar();

    String toUidString();
}
