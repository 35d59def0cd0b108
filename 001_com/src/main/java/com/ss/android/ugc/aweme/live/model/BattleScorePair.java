package com.ss.android.ugc.aweme.live.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer of /aweme/v2/douplus/ad/: the status of a video's promotion order (its status code). */
public class BattleScorePair extends BaseResponse {
}
