/*
 * Holds a fixed, read-only list of two domain names for shared use.
 */
package com.ss.android.ugc.aweme.player

object DomainConfig {

    val domains: List<String> = listOf("service-one.example", "service-two.example")
}
