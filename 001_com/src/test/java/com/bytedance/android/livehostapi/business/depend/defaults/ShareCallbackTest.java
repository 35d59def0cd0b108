package com.bytedance.android.livehostapi.business.depend.defaults;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The host's share answers reach a callback that overrides only some of their names. */
public class ShareCallbackTest {
    @Test
    public void aCallbackHearsTheHostsAnswersWhateverNamesItLeaves() {
        List<String> told = new ArrayList<>();
        // a share listener as a lambda: the host's share error passes it by
        ShareListener listener = (platform, action) -> told.add(platform + "/" + action);
        listener.onShareError(new UnsupportedOperationException("the host has no share panel"));
        listener.onShared("wechat", "share");
        // a callback that hears only errors: the host's share that went through passes it by
        ShareCallback errorsOnly = new ShareCallback() {
            @Override
            public void onShareError(Throwable throwable) {
                told.add(throwable.getMessage());
            }
        };
        errorsOnly.onShared("wechat", "share");
        errorsOnly.onShareError(new IllegalStateException("cancelled"));
        assertEquals(List.of("wechat/share", "cancelled"), told);
    }
}
