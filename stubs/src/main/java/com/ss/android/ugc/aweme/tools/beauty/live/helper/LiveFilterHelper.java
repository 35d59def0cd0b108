// Stands in for the host app's LiveFilterHelper (com.ss.android.ugc.aweme.tools.beauty.live.helper), which
// BeautyEnvironment holds. The host's beauty tools are not rebuilt: a plain stand-in (no member is called).
package com.ss.android.ugc.aweme.tools.beauty.live.helper;

public class LiveFilterHelper {
}
