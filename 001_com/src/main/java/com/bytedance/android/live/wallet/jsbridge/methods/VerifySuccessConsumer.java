/*
 * Writes each check from the certification's answer into the JSONObject given at construction,
 * then finishes the method's call with that object once.
 */
package com.bytedance.android.live.wallet.jsbridge.methods;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.functions.Consumer;

/** Answers the page with each asked check and whether it passed. */
final class VerifySuccessConsumer implements Consumer<Map<String, Boolean>> {
    private final VerifyZhimaCreditMethod method;
    private final JSONObject result;

    VerifySuccessConsumer(VerifyZhimaCreditMethod method, JSONObject result) {
        this.method = method;
        this.result = result;
    }

    @Override
    public void accept(Map<String, Boolean> passed) throws Exception {
        for (Map.Entry<String, Boolean> entry : passed.entrySet()) {
            // A null outcome counts as not passed, e.g. a check mapped to null is sent as false.
            result.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
        }
        method.finishWithResult(result);
    }
}
