package com.bytedance.retrofit2;

import android.os.Looper;

import com.bytedance.retrofit2.client.Request;

import java.lang.reflect.Field;

public final class MainThreadGuard {

  // Executes the call off the UI thread; on the UI thread, fails with the request's url and method.
  public static SsResponse execute(SsHttpCall ssHttpCall) throws Exception {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      return ssHttpCall.SsHttpCall__execute$___twin___();
    }
    // These stay empty when the request cannot be read by reflection. The exception below is
    // thrown either way.
    String url = "";
    String method = "";
    try {
      SsResponse response = (SsResponse) (Object) ssHttpCall;
      Field originalRequest = SsResponse.class.getDeclaredField("originalRequest");
      originalRequest.setAccessible(true);
      Request request = (Request) originalRequest.get(response);
      url = request.getUrl();
      method = request.getMethod();
    } catch (Exception e) {
      //ignore and never handle
    }
    // On the UI thread this always throws; the message ends with url#method.
    throw new RuntimeException("UI线程执行了网络请求，请尽快处理，url#method=" + url + "#" + method);
  }
}
