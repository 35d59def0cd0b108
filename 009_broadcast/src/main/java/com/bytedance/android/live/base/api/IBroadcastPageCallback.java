package com.bytedance.android.live.base.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * What the live plugin's broadcast page reports back to the host: its lifecycle (named after the
 * Fragment callbacks), the push URL, its buttons, and the host's push view that it shows.
 */
public interface IBroadcastPageCallback {
    void onGetPushUrl(String pushUrl);

    View onCreatePushView();

    void onAttach();

    void onCreate();

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onStop();

    void onDestroyView();

    void onDetach();

    void onHideClick();

    void onMoreClick(Context context);

    void onCloseClick();
}
