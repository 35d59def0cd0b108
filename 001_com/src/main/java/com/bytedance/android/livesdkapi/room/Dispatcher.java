/*
 * Contract for a positioned collection of Bundle data that accepts dispatched requests and tells
 * registered listeners when it changes.
 */
package com.bytedance.android.livesdkapi.room;

import android.os.Bundle;

public interface Dispatcher {
    int getCount();

    Bundle getData(int position);

    int dispatch(Bundle params);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onChanged();
    }
}
