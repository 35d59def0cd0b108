package com.bytedance.android.livesdkapi.state.commerce;

import android.view.View;

/** The host's commerce (shopping cart) view that a toolbar commerce button shows and clicks through. */
public interface MiniAppCommerceView {
    View getView();

    void setOnClickListener(View.OnClickListener listener);
}
