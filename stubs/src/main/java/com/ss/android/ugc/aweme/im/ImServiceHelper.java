// Stands in for the host app's IM service (not in the tree): a contact's user id is the host's IM
// service's; without an IM service, the stand-in knows no contact and answers "".
package com.ss.android.ugc.aweme.im;

import com.ss.android.ugc.aweme.im.service.model.IMContact;

public final class ImServiceHelper {
    private static final ImService SERVICE = new ImService();

    private ImServiceHelper() {
    }

    public static ImService getImService() {
        return SERVICE;
    }

    public static final class ImService {
        public String getIMContactUserId(IMContact contact) {
            return "";
        }
    }
}
