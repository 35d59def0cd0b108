/*
 * Holds one global, mutable LoginEventListener slot, null until code assigns it.
 */
package com.android.ttcjpaysdk.login;

import com.android.ttcjpaysdk.login.listener.LoginEventListener;

public final class LoginCallbackHolder {
    public static LoginEventListener callback = null;
}
