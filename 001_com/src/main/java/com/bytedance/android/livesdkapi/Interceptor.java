package com.bytedance.android.livesdkapi;

import android.content.Context;

/**
 * One step of a start-up check chain: it looks at the chain's request and calls
 * {@link Chain#proceed()} to hand on to the next step, or stops the chain by not calling it.
 * Steps implement one of {@link #intercept} and {@link #check}, which hand on to each other.
 */
public interface Interceptor {
    default void intercept(Chain chain) {
        check(chain);
    }

    default void check(Chain chain) {
        intercept(chain);
    }

    /** The rest of the chain from one step on. */
    interface Chain {
        void proceed();

        Callback getCallback();

        /** The chain's request: its callback, under the name steps use. */
        default Callback request() {
            return getCallback();
        }
    }

    /** What the chain runs for: the screen it started from, told when the chain ends. */
    class Callback {
        public final Context context;

        public Callback(Context context) {
            this.context = context;
        }

        public void onFinish() {
        }
    }
}
