// Stands in for the host app's IM contact (not in the tree): a chat contact the live share panel lists.
package com.ss.android.ugc.aweme.im.service.model;

public interface IMContact {
    String getDisplayName();
}
