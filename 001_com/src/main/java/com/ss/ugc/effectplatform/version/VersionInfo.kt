/*
 * Holds one nullable version string, and its toString prints the Version(version=...) form.
 */
package com.ss.ugc.effectplatform.version

/**
 * Version information
 */
data class VersionInfo(
    @JvmField var version: String? = "0"
) {
    override fun toString(): String = "Version(version=$version)"
}
