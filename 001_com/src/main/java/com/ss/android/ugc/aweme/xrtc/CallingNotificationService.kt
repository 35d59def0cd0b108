/*
 * Shows an ongoing call notification and keeps this service in the foreground while it is started.
 * onStartCommand takes the "userName" extra as title and ticker, and gets a NotificationCompat
 * builder either from a redirect or by building one here. On Android O and later it makes sure the
 * "channel_id_rtc" channel exists, then attaches a broadcast PendingIntent for
 * "rtc_notify_receiver_action" and calls startForeground. onCreate, onDestroy and onStartCommand
 * first ask PatchProxy whether a ChangeQuickRedirect handles the call; if so, its result is used
 * and the normal body is skipped. onDestroy removes the notification.
 */
package com.ss.android.ugc.aweme.xrtc

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * A foreground service which notifies for audio/video RTC calling
 */
public class CallingNotificationService : Service() {

  /**
   * Binding is not supported; the service is only started and stopped.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  /**
   * called on startService
   */
  override fun onCreate() {
    // When the redirect reports isSupported, the call is handled there and super.onCreate is
    // skipped.
    if (PatchProxy.proxy(
        arrayOf(),
        this,
        patchRedirect,
        false,
        203002
      ).isSupported
    ) {
      return
    }
    super.onCreate()
  }

  /**
   * called on stopService
   */
  override fun onDestroy() {
    // If a redirect handles this call, neither super.onDestroy nor stopForeground runs, so the
    // notification is not removed here.
    if (PatchProxy.proxy(
        arrayOf(),
        this,
        patchRedirect,
        false,
        203003
      ).isSupported
    ) {
      return
    }
    super.onDestroy()
    // Passing true also removes the ongoing notification posted in onStartCommand.
    stopForeground(true)
  }

  /**
   * called after onCreate
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val patchProxyResult =
      PatchProxy.proxy(
        arrayOf(
          intent,
          flags,
          startId
        ),
        this,
        patchRedirect,
        false,
        203005
      )
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as Int
    }
    // A missing intent or a missing extra yields an empty title and ticker.
    val titleReceiver = intent?.getStringExtra("userName") ?: ""
    val pendingIntent = Intent().apply {
      action = "rtc_notify_receiver_action"
    }
    val builderResult = PatchProxy.proxy(
      arrayOf(titleReceiver),
      this,
      patchRedirect,
      false,
      203004
    )
    val builder = if (builderResult.isSupported) {
      builderResult.result as NotificationCompat.Builder
    } else {
      val notificationBuilder =
        NotificationCompat.Builder(baseContext)
      // The notification manager lookup goes through the separate redirect object's static slot
      // first and falls back to getSystemService.
      val serviceResult = PatchProxy.proxy(
        arrayOf<Any?>(this, Context.NOTIFICATION_SERVICE),
        null,
        CallingNotificationServiceRedirect.patchRedirect,
        true,
        203001
      )
      val notificationManager =
        (if (serviceResult.isSupported) serviceResult.result
        else getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel is created once; later starts find it and skip creation.
        if (notificationManager.getNotificationChannel("channel_id_rtc") == null) {
          val name = "视频通话通知"
          val importance = NotificationManager.IMPORTANCE_LOW
          val notificationChannel = NotificationChannel("channel_id_rtc", name, importance)
          notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationBuilder.setChannelId("channel_id_rtc")
      }
      notificationBuilder.setTicker(titleReceiver)
        .setContentTitle(titleReceiver)
        .setContentText("通话中，单击查看")
        .setAutoCancel(false)
        .setWhen(System.currentTimeMillis())
        .setSmallIcon(R.drawable.logo_notification)
        .setOngoing(true)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }
    val notification: Notification = builder.build()
    notification.flags = Notification.FLAG_NO_CLEAR
    // Tapping sends a broadcast with the action above. Request code 1 with FLAG_UPDATE_CURRENT
    // reuses one PendingIntent across starts; FLAG_IMMUTABLE keeps other apps from filling it in.
    val contentIntent = PendingIntent.getBroadcast(
      baseContext,
      1,
      pendingIntent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    notification.contentIntent = contentIntent
    // Repeated starts replace the notification that is shown under the same ID.
    startForeground(110, notification)
    // START_NOT_STICKY means the system does not recreate the service after killing it.
    return Service.START_NOT_STICKY
  }

  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }
}
