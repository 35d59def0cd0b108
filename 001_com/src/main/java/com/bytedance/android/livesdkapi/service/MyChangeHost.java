package com.bytedance.android.livesdkapi.service;

/**
 * A host page (an activity of the host app) that can open the viewer's change (the small money
 * the host's wallet holds); the wallet page's switch opens it when the setting allows.
 */
public interface MyChangeHost {
    void openMyChange();
}
