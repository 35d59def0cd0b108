/*
 * Adapts an EffectOperations listener to the EffectResolver interface. Most methods pass their
 * arguments to one listener call and turn a null result into 0. getEffectCount and resolveFlag
 * return fixed values instead.
 */
package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.effect.api.EffectResolver
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.live.effect.view.EffectOperations

class StartLiveParamsProvider(private val startLiveParamsListener: EffectOperations) : EffectResolver {
    /**
     * Queries with an empty name and returns the listener's count, or 0 if it returns null.
     */
    override fun getAvailableCount(): Int {
        startLiveParamsListener.queryByName("")?.let {
            return it
        }
        return 0
    }

    // Re-applies the stored filter when the listener is ready; always reports success.
    override fun getEffectCount(): Int {
        if (startLiveParamsListener.isEnabled()) {
            startLiveParamsListener.setMode(LivePluginProperties.LIVE_FILTER_ID.value)
        }
        return 1
    }

    /**
     * Ignores the flag and never touches the listener.
     */
    override fun resolveFlag(flag: Boolean): Int {
        return -1
    }

    /**
     * Forwards to removeByNames despite the count name; a null result becomes 0.
     */
    override fun countMatches(nodePaths: Array<String>): Int {
        startLiveParamsListener.removeByNames(nodePaths)?.let {
            return it
        }
        return 0
    }

    override fun countCommon(nodePaths: Array<String>, extra: Array<String>): Int {
        startLiveParamsListener.removeByNamesFiltered(nodePaths, extra)?.let {
            return it
        }
        return 0
    }

    /**
     * Same rule of null to 0, through queryByNames.
     */
    override fun countMissing(nodePaths: Array<String>): Int {
        startLiveParamsListener.queryByNames(nodePaths)?.let {
            return it
        }
        return 0
    }

    override fun countDifferences(nodePaths: Array<String>, extra: Array<String>): Int {
        startLiveParamsListener.queryByNamesFiltered(nodePaths, extra)?.let {
            return it
        }
        return 0
    }

    /**
     * Passes the from and to values to queryCount unchanged; null gives 0.
     */
    override fun findIndex(from: Int, to: Int): Int {
        startLiveParamsListener.queryCount(from, to)?.let {
            return it
        }
        return 0
    }

}
