package com.ss.android.ugc.aweme.live.model.appoint

import com.ss.android.ugc.aweme.base.api.BaseResponse

/** The answer to making a live appointment: its status (0 when made). */
class LiveAppointMakeResponse : BaseResponse()
