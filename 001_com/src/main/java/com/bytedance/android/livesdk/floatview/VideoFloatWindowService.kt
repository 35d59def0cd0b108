/*
 * Runs as a foreground service with one ongoing notification, id 1000, whose tap opens this app's
 * launcher activity, and brings up the floating video window while the app is in the background.
 * onCreate fetches the NotificationManager and goes foreground. Each onStartCommand goes
 * foreground again. When VideoFloatWindowManager reports the app in the background and
 * FloatWindowGuide allows it, the command builds a new floating window once per pending restore,
 * resumes the current room's player and binds that room to the window's view. onDestroy removes
 * the notification. buildNotification reads notificationManager, so onCreate must set it before
 * the first build.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.livepullstream.api.PullStreamService
import com.bytedance.android.live.room.PlayController
import com.bytedance.android.live.service.HostContext as GlobalContext
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.floatwindow.FloatView
import com.bytedance.android.livesdk.floatwindow.FloatWindow
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoFloatWindowService : Service() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Set in onCreate and read by buildNotification to find or create the channel; while it is
     * null, the channel steps are skipped through the safe calls.
     */
    private var notificationManager: NotificationManager? = null
    private fun buildNotification(context: Context): Notification {
        val redirect = patchRedirect
        val proxy = PatchProxy.proxy(arrayOf(context), this, redirect, false, 28608)
        if (proxy.isSupported) {
            return proxy.result as Notification
        }
        // Channels exist only from Android O; the channel is created once with vibration and sound
        // turned off, then found and reused on later builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                notificationManager?.getNotificationChannel("VideoFloatWindowService.notification")
            if (notificationChannel == null) {
                val notificationChannel2: NotificationChannel =
                    NotificationChannel(
                        "VideoFloatWindowService.notification",
                        getString(2131570588),
                        3
                    )
                notificationChannel2.enableVibration(false)
                notificationChannel2.setSound(null, null)
                notificationManager?.createNotificationChannel(notificationChannel2)
            }
        }
        val packageName: String = context.packageName
        // Tapping the notification starts the launcher activity of this app's own package; the
        // pending intent is immutable and updates any existing one with request code 0.
        val activity: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                PackageLauncher.getLaunchIntent(context, packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // The channel id must match the one created above, since on O and later the notification
        // is posted to that channel.
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, "VideoFloatWindowService.notification")
        } else {
            NotificationCompat.Builder(context)
        }
        val bigContentView: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        bigContentView.setBigContentTitle(getString(2131570590))
        bigContentView.bigText(getString(2131570589))
        // The same title and text are also set in the big-text style so the expanded view matches;
        // the notification is ongoing and alerts only once.
        builder.setContentTitle(getString(2131570590))
            .setContentText(getString(2131570589)).setSmallIcon(2130844556)
            .setOngoing(true).setWhen(System.currentTimeMillis())
            .setContentIntent(activity).setCategory("service").setOnlyAlertOnce(true)
            .setAutoCancel(true).setStyle(bigContentView).setSound(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(1)
        }
        return builder.build()
    }
    override fun onBind(intent: Intent): IBinder? {
        val redirect = patchRedirect
        val proxy = PatchProxy.proxy(arrayOf(intent), this, redirect, false, 28610)
        // No binding is offered: without a redirect result, null is returned, so the service is
        // used only through start commands.
        return if (proxy.isSupported) {
            proxy.result as IBinder?
        } else null
    }
    override fun onConfigurationChanged(configuration: Configuration?) {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf(configuration), this, redirect, false, 28609).isSupported) {
            return
        }
        super.onConfigurationChanged(configuration)
    }
    override fun onCreate() {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 28611).isSupported) {
            return
        }
        super.onCreate()
        // The system service lookup goes through its own redirect holder as a static call with a
        // null target; otherwise the platform notification service is fetched.
        val serviceRedirect = VideoFloatWindowServicePatch.patchRedirect
        val serviceProxy =
            PatchProxy.proxy(arrayOf(this, "notification"), null, serviceRedirect, true, 28606)
        val systemService =
            if (serviceProxy.isSupported) serviceProxy.result else getSystemService("notification")
        notificationManager = systemService as NotificationManager
        // Uses the same id 1000 that onStartCommand reposts and onDestroy cancels.
        startForeground(1000, buildNotification(this))
    }
    override fun onDestroy() {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 28612).isSupported) {
            return
        }
        super.onDestroy()
        // A second redirect guards the notification teardown separately from the destroy hook;
        // super.onDestroy has already run by the time it is consulted.
        val stopRedirect = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, stopRedirect, false, 28607).isSupported) {
            return
        }
        // Reposts id 1000 with a bare notification on the same channel, then leaves the foreground
        // with removal and cancels id 1000. Any throwable is only logged, so destroy does not fail
        // here.
        try {
            startForeground(
                1000,
                NotificationCompat.Builder(this, "VideoFloatWindowService.notification").build()
            )
            stopForeground(true)
            NotificationManagerCompat.from(this).cancel(1000)
        } catch (throwable: Throwable) {
            val stringBuilder: StringBuilder = StringBuilder()
            stringBuilder.append(throwable)
            LiveLogger.error("VideoFloatWindowService", stringBuilder.toString())
        }
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val redirect = patchRedirect
        val proxy = PatchProxy.proxy(arrayOf(intent, flags, startId), this, redirect, false, 28613)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Reposted on every start command, so each start keeps the service in the foreground with
        // a fresh notification.
        startForeground(1000, buildNotification(this))
        // Everything below is an inlined chain of VideoFloatWindowManager steps, each skipped when
        // its own redirect is supported; without an application, nothing happens beyond the
        // notification.
        if (GlobalContext.getApplication() != null) {
            val videoFloatWindowManager = VideoFloatWindowManager.instance
            if (!(PatchProxy.proxy(
                    arrayOf<Any>(),
                    videoFloatWindowManager,
                    VideoFloatWindowManager.patchRedirect,
                    false,
                    28603
                )).isSupported) {
                // Window and playback work happens only when the app is in the background and the
                // guide allows the floating window.
                if (VideoFloatWindowManager.lifecycleListener.isInBackground) {
                    if (FloatWindowGuide.shouldOpenFloatWindow(GlobalContext.getApplication())) {
                        val restoreRedirect = VideoFloatWindowManager.patchRedirect
                        if (!(PatchProxy.proxy(
                                arrayOf<Any>(),
                                videoFloatWindowManager,
                                restoreRedirect,
                                false,
                                28599
                            )).isSupported) {
                            // pendingRestore makes window creation one-shot: the first qualifying
                            // command sets it and builds the window, and later commands skip
                            // creation while it stays set.
                            if (!videoFloatWindowManager.pendingRestore) {
                                videoFloatWindowManager.pendingRestore = true
                                val floatWindow: FloatWindow? = videoFloatWindowManager.floatWindow
                                // A window that is already showing is dismissed first, so only the
                                // newly built one stays on screen.
                                if (floatWindow != null && floatWindow.isShowing()) {
                                    val floatWindow2: FloatWindow? = videoFloatWindowManager.floatWindow
                                    floatWindow2?.dismiss()
                                }
                                val showRedirect = VideoFloatWindowManager.patchRedirect
                                if (!(PatchProxy.proxy(
                                        arrayOf<Any>(),
                                        videoFloatWindowManager,
                                        showRedirect,
                                        false,
                                        28600
                                    )).isSupported) {
                                    val application: Application = GlobalContext.getApplication()
                                    val floatWindowView: FloatWindowView =
                                        FloatWindowView(application, 0)
                                    floatWindowView.setFloatViewListener(
                                        FloatWindowCallback(videoFloatWindowManager)
                                    )
                                    // The window is built from the application context with the
                                    // new view, the manager's viewTag, a 12dp offset on both axes,
                                    // an accelerate-decelerate interpolator and dismissal on
                                    // touch.
                                    val builder = FloatWindowManager.builder(ResourceUtils.getAppContext())
                                        .setView(floatWindowView)
                                        .setWidth(0)
                                        .setHeight(0)
                                        .setTag(videoFloatWindowManager.viewTag)
                                        .setAnimationStyle(2)
                                        .setOffset(
                                            UIUtils.dip2Px(GlobalContext.getApplication(), 12.0f).toInt(),
                                            UIUtils.dip2Px(GlobalContext.getApplication(), 12.0f).toInt()
                                        )
                                        .setInterpolator(
                                            300L,
                                            AccelerateDecelerateInterpolator()
                                        )
                                        .setDismissOnTouch(true)
                                    // The view's listener and this window listener both report to
                                    // the same manager instance.
                                    builder.visible = true
                                    builder.setListener(
                                        MiniWindowCallback(videoFloatWindowManager)
                                    )
                                        .show()
                                }
                            }
                        }
                        // Runs on every qualifying start command, even when window creation was
                        // skipped, so the current room's playback is resumed each time.
                        val room = videoFloatWindowManager.currentRoom
                        if (room != null) {
                            // The controller is looked up by the room id with a second argument of
                            // 0L; a missing controller just skips the resume.
                            val playController: PlayController? =
                                (ServiceManager.getService(PullStreamService::class.java) as PullStreamService)
                                    .getLivePlayControllerManager().getPlayController(room.getId(), 0L)
                            playController?.resume()
                            val floatWindow: FloatWindow? = videoFloatWindowManager.floatWindow
                            // A stored window that exists but is hidden is attached and shown
                            // again, and its view, when it implements RoomFloatListener, is bound
                            // to the current room.
                            if (floatWindow == null || !floatWindow.isShowing()) {
                                val floatWindow3: FloatWindow? =
                                    videoFloatWindowManager.floatWindow
                                if (floatWindow3 != null) {
                                    floatWindow3.attach()
                                    floatWindow3.show()
                                    val floatView: FloatView = floatWindow3.floatView
                                    val view = floatView.view
                                    if (view is RoomFloatListener) {
                                        view.onFloatRoomBind(room)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The superclass result is discarded and the fixed value 2 is returned to the system.
        super.onStartCommand(intent, flags, startId)
        return 2
    }
}
