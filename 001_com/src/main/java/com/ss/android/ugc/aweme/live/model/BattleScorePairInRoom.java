package com.ss.android.ugc.aweme.live.model;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

/** The answer of /aweme/v2/douplus/torch/after/pay/: the status of a paid promotion order (its status code). */
public class BattleScorePairInRoom extends BaseResponse {
}
