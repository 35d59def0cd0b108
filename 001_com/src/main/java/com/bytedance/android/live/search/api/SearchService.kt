package com.bytedance.android.live.search.api

/**
 * The search service under the other name that callers use: the same service as ISearchService.
 */
typealias SearchService = ISearchService
