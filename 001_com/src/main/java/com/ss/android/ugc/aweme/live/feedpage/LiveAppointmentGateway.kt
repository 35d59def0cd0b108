/*
 * Declares the three room-appointment operations: check status, cancel and make. Each takes a room
 * id and returns nothing. Results arrive only through the success consumer, and the error consumer
 * may be null.
 */
package com.ss.android.ugc.aweme.live.feedpage

import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointCancelResponse
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointGroupStatus
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointMakeResponse
import io.reactivex.functions.Consumer

interface LiveAppointmentGateway {
    fun checkAppointmentStatus(
            roomId: Long,
            consumer: Consumer<LiveAppointGroupStatus>,
            errorConsumer: Consumer<Throwable>?
    )

    fun cancelAppointment(
            roomId: Long,
            consumer: Consumer<LiveAppointCancelResponse>,
            errorConsumer: Consumer<Throwable>?
    )

    fun makeAppointment(
            roomId: Long,
            consumer: Consumer<LiveAppointMakeResponse>,
            errorConsumer: Consumer<Throwable>?
    )
}
