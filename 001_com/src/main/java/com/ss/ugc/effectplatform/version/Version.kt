/*
 * Holds a single nullable version string, which defaults to "0".
 */
package com.ss.ugc.effectplatform.version

data class Version(
        @JvmField var version: String? = "0"
)
