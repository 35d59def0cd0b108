/*
 * An Android Service whose onBind returns null, so it offers binders no interface.
 */
package com.bytedance.push.alliance;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransferService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
