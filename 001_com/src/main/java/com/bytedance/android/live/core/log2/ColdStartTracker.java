/*
 * Measures the time from the start time stored in startTimeMillis to the call of reportColdStart
 * and reports it once as cold_start_cost_time, then clears the stored time.
 */
package com.bytedance.android.live.core.log2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

// 冷启动上报计时
public final class ColdStartTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    // App 启动时间
    public static long startTimeMillis = 0;


    public static void reportColdStart(){
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6836).isSupported) {
            return;
        }
        // A zero or negative value means no start time was recorded or it was already reported, so
        // nothing is sent.
        if(startTimeMillis <= 0) return;

        long currentTime = System.currentTimeMillis();
        long coldStartCostTime = currentTime - startTimeMillis;

        JSONObject params = new JSONObject();
        try{
            params.put("cold_start_cost_time", coldStartCostTime);
        }catch (JSONException e){

        }

        EventReporter.reportStatus("ttlive_cold_start_enter_room_all", 0, params);

        // 清除启动时间缓存
        startTimeMillis = 0;
    }
}
