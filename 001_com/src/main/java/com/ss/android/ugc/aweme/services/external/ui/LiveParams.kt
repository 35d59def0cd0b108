/*
 * Carries a nullable source string and a nullable live-tab flag as a Serializable value.
 */
package com.ss.android.ugc.aweme.services.external.ui

import java.io.Serializable

class LiveParams(var sourceParams: String?, var onlyShowLiveTab: Boolean?) : Serializable
