// Stands in for the host app's network service API (not in the tree): a Retrofit for a base URL.
package com.ss.android.ugc.aweme.framework.services;

import com.bytedance.retrofit2.Retrofit;

public interface IRetrofitService {
    Retrofit createNewRetrofit(String baseUrl);
}
