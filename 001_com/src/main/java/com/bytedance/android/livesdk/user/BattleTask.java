package com.bytedance.android.livesdk.user;

/** An operation that the host may intercept (IUserCenter.checkInterception): its function's name. */
public class BattleTask {
    public String func;

    public String getFunc() {
        return func;
    }
}
