package com.bytedance.android.livesdk.user;

/** An operation that the host may intercept (IUserCenter.checkInterception): its function's name. */
public class InterceptionRequest {
    public String func;

    public String getFunc() {
        return func;
    }
}
