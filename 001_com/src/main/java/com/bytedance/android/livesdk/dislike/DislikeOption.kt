/*
 * Common supertype for every entry the dislike dialog can render.
 */
package com.bytedance.android.livesdk.dislike

abstract class DislikeOption
