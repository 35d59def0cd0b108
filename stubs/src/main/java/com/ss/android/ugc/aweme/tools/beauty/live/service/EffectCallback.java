// Stands in for the host app's beauty tool EffectCallback (com.ss.android.ugc.aweme.tools.beauty.live.service), which
// BeautyEnvironment holds. The host's beauty tools are not rebuilt: a plain stand-in (no member is called).
package com.ss.android.ugc.aweme.tools.beauty.live.service;

public interface EffectCallback {
}
