/*
 * Bridge method that waits for a device shake within a time limit and reports whether one
 * happened. invoke reads the limit in milliseconds, registers this object as an accelerometer
 * listener and starts an RxJava timer. onSensorChanged finishes with code 1 on the first strong
 * reading, while ShakeTimeoutConsumer finishes with code 0 if the timer fires first. The shared
 * triggered flag keeps the two paths from both reporting, and onTerminate and onDestroy unregister
 * the listener and dispose the timer.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.bytedance.ies.bridge.core.AbstractJsMethod
import com.bytedance.ies.bridge.core.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class ShakeSensorMethod : AbstractJsMethod<JSONObject, JSONObject>(), SensorEventListener {

    /**
     * Set once a shake is reported; reset on each invoke and checked by both the sensor callback
     * and the timeout consumer.
     */
    var triggered = false
    var sensorManager: SensorManager? = null
    private var timeoutSubscription: Disposable? = null

    override fun invoke(param: JSONObject, bridgeContext: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(param, bridgeContext), this, patchRedirect, false, 5932).isSupported) {
            return
        }
        // A missing, zero or negative "time" fails at once without touching the sensor.
        val timeout: Long = param.optLong("time", 0)
        if (timeout <= 0) {
            finishWithFailure()
            return
        }
        // The SensorManager is looked up once from the bridge context and reused on later calls;
        // with no context it stays null and only the timer runs, ending in code 0.
        if (sensorManager == null) {
            val context = bridgeContext.context
            val service: Any? = if (context != null) {
                val result = PatchProxy.proxy(arrayOf(context, "sensor"), null, ShakeSensorMethodPatchHolder.patchRedirect, true, 5927)
                if (result.isSupported) {
                    result.result
                } else {
                    context.getSystemService("sensor")
                }
            } else {
                null
            }
            sensorManager = service as SensorManager?
        }
        triggered = false
        // Unregistering before registering keeps a repeated invoke from leaving a second
        // registration; the old timer is likewise disposed before a new one starts.
        sensorManager?.unregisterListener(this as SensorEventListener)
        // Type 1 is Android's accelerometer; on a device without one no readings arrive.
        val accelerometerSensor: Sensor? = sensorManager?.getDefaultSensor(1)
        if (accelerometerSensor != null) {
            sensorManager?.registerListener(this as SensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        }
        this.timeoutSubscription?.dispose()
        // Example: time 3000 makes the consumer run on the main thread about three seconds later.
        this.timeoutSubscription = Observable.timer(timeout, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(ShakeTimeoutConsumer(this))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 5930).isSupported) {
            val sensorType: Int? = event?.sensor?.type
            if (sensorType != null && sensorType == 1) {
                val values = event?.values
                if (values != null) {
                    var i = 0
                    while (true) {
                        if (i >= values.size) {
                            break
                        }

                        // A reading above 25 on any axis, positive or negative, counts as a shake;
                        // for values [3, -30, 9] the second axis triggers. The flag stops later
                        // axes or later events from finishing twice.
                        if (Math.abs(values[i]) > 25f && !triggered) {
                            triggered = true
                            finishWithResult(JSONObject().apply {
                                put("code", 1)
                            })
                            sensorManager?.unregisterListener(this)
                        }
                        i++
                    }
                }
            }
        }
    }

    override fun onTerminate() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5929).isSupported) {
            return
        }
        sensorManager?.unregisterListener(this)
        this.timeoutSubscription?.let { subscription ->
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
        }
    }


    class ShakeTimeoutConsumer(private val sensorMethod: ShakeSensorMethod) : Consumer<Long> {
        override fun accept(timeout: Long) {
            if (!PatchProxy.proxy(arrayOf<Any>(timeout), this, patchRedirect, false, 5928).isSupported) {
                sensorMethod.sensorManager?.unregisterListener(sensorMethod)
                if (!sensorMethod.triggered) {
                    val result = JSONObject()
                    result.put("code", 0)
                    sensorMethod.finishWithResult(result)
                }
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5931).isSupported) {
            return
        }
        super.onDestroy()
        sensorManager?.unregisterListener(this)
        this.timeoutSubscription?.let { subscription ->
            if (!subscription.isDisposed) {
                subscription.dispose()
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
