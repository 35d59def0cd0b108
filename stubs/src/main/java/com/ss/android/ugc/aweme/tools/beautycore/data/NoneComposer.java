// Stands in for the host app's NoneComposer (com.ss.android.ugc.aweme.tools.beautycore.data): the "no beauty"
// entry that BeautyEnvironment keeps. The host's beauty tools are not rebuilt: a plain stand-in.
package com.ss.android.ugc.aweme.tools.beautycore.data;

public class NoneComposer {
}
