package com.ss.android.ugc.aweme.live.model.appoint

import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The answer to cancelling a live appointment: its status (0 when cancelled). */
class LiveAppointCancelResponse : BaseResponse()
