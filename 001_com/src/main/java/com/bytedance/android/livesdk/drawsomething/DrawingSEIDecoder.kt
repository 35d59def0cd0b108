/*
 * Turns an encoded drawing message into a model frame. decodeAsync pushes the string through an Rx
 * chain that maps it with a DrawingSEIMapper sized to the target and hands the frame or the error
 * to the callback. base64Decode and decodeBytes provide the Base64 and proto decoding steps.
 */
package com.bytedance.android.livesdk.drawsomething

import android.util.Base64
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.livesdk.drawsomething.DrawingSEIConverter.fromProtoData
import com.bytedance.android.livesdk.drawsomething.proto.DrawingSEIData as ProtoDrawingSEIData
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import io.reactivex.Observable
import java.io.IOException

internal object DrawingSEIDecoder {
    fun decodeAsync(
        message: String,
        height: Int,
        width: Int,
        callback: DrawingCallback
    ) {
        Observable.just(message)
            .compose(RxUtils.createSubject())
            .map(DrawingSEIMapper(height, width))
            .subscribe(DrawingDataConsumer(callback), DrawingErrorConsumer(callback))
    }

    fun base64Decode(data: String): ByteArray {
        return Base64.decode(data, Base64.DEFAULT)
    }

    @Throws(IOException::class)
    fun decodeBytes(bytes: ByteArray): DrawingSEIData {
        // with() supplies the converter as dispatch receiver, which the member extension needs;
        // malformed bytes make ADAPTER.decode throw IOException.
        return with(DrawingSEIConverter) { ProtoDrawingSEIData.ADAPTER.decode(bytes).fromProtoData() }
    }
}
