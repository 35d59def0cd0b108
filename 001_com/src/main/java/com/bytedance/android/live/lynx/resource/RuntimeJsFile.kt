package com.bytedance.android.live.lynx.resource

import java.io.File

/** The Lynx runtime script found: its file, and whether the host ships it (else it was downloaded). */
data class RuntimeJsFile(val file: File, val fromHostPlatform: Boolean)

/** The Lynx runtime script as a page loads it: its file uri, and whether the host ships it. */
data class RuntimeJsUri(val uri: String, val fromHostPlatform: Boolean)
