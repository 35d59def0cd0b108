/*
 * Keeps a single VideoFloatWindowManager that controls the floating video window. The first access
 * to the companion's lazy instance registers lifecycleListener with IHostApp. When that listener's
 * onAppStop finds an allowed live screen while the screen is on and unlocked, it stores the
 * current room and starts VideoFloatWindowService; resuming any activity dismisses the window
 * again. The window is not held in a field: it is looked up by viewTag in FloatWindowManager, so
 * callers must handle null.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.bytedance.android.live.broadcast.api.ViewPostRunnable
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.HostContext
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.listener.LiveLifeCycleListener
import com.bytedance.android.livesdk.floatwindow.FloatWindow
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.view.PlayerOverlay.Host
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoFloatWindowManager private constructor() {
    /**
     * This is the key that the floatWindow getter passes to FloatWindowManager.getWindow.
     */
    val viewTag = "video_float_view"
    /**
     * onAppStop sets this from RoomService2, and it starts the service only when the value is
     * non-null.
     */
    var currentRoom: Room? = null
    var pendingRestore = false
    private var savedX: Int = 0
    private var savedY: Int = 0

    /**
     * Clears the stored room and the saved coordinates; the window and the service are left as
     * they are.
     */
    fun reset() {
        currentRoom = null
        savedX = 0
        savedY = 0
    }

    /**
     * Stops VideoFloatWindowService first, then hides the window if it is showing. A content view
     * that implements RoomFloatListener gets onFloatStart just before the hide, and gets
     * onFloatStop whenever a window exists, even one that was already hidden.
     */
    fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 28598).isSupported) {
            return
        }
        val context = HostContext.getApplication()
        // stopService runs even when no window exists, so the service is stopped either way.
        context.stopService(Intent(HostContext.getApplication(), VideoFloatWindowService::class.java))
        val window = floatWindow
        if (window != null) {
            if (window.isShowing()) {
                (window.layout?.contentView as? RoomFloatListener)?.onFloatStart()
                window.hide()
            }
            (window.layout?.contentView as? RoomFloatListener)?.onFloatStop()
        }
    }

    /**
     * A missing KeyguardManager or any exception counts as not locked, which lets onAppStop go
     * ahead.
     */
    fun isKeyguardLocked(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 28604)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            return (SystemServiceHelper.getSystemServiceSafely(
                HostContext.getApplication(),
                "keyguard"
            ) as KeyguardManager?)?.inKeyguardRestrictedInputMode() ?: false
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * On API 20 and above, either isInteractive or the older isScreenOn counts as on. Any
     * Throwable, including the failed cast when the service lookup gives null, counts as off,
     * which keeps onAppStop from starting the service.
     */
    fun isScreenOn(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 28602)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            val powerManager = SystemServiceHelper.getSystemServiceSafely(
                HostContext.getApplication(),
                "power"
            ) as PowerManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                powerManager.isInteractive || powerManager.isScreenOn
            } else {
                powerManager.isScreenOn
            }
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * Read again on every access, never cached; the nullable cast lets a missing window come back
     * as null.
     */
    val floatWindow: FloatWindow?
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 28605)
            return if (result.isSupported) {
                result.result as FloatWindow?
            } else FloatWindowManager.getWindow(viewTag) as FloatWindow?
        }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Horizontal gap in dp between the window and the screen's right edge; FloatWindowCallback
         * converts it to pixels.
         */
        const val MARGIN_DP = 12.0f
        /**
         * Vertical gap in dp kept below the window; at density 3 it becomes 486 px.
         */
        const val WINDOW_HEIGHT_DP = 162f

        /**
         * Built when the companion is initialised, before any manager exists. Its callbacks reach
         * the manager through the manager getter, which creates it if needed.
         */
        @JvmField
        val lifecycleListener = VideoFloatWindowLifecycle(
            HostContext.getApplication(),
            object : ViewPostRunnable {
                override fun onAppStart() {}

                // Starts the float window service when the app leaves a live room.
                override fun onAppStop(context: Context?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(context), this, patchRedirect, false, 28587)
                            .isSupported
                    ) {
                        return
                    }
                    // An Activity context is checked directly. Any other context, null included,
                    // goes to the else branch, which judges IHostApp's current activity instead.
                    if (context is Activity) {
                        // Starts as true only when the stopped activity's class is exactly one of
                        // the host's live activity classes; classes are compared with ==, so
                        // subclasses do not match.
                        var allow =
                            (ServiceManager.getService<IHostApp>(IHostApp::class.java) as IHostApp)
                                .allLiveActivity
                                .any { context.javaClass == it }
                        // Outside the owner's room, an enabled Host activity is also allowed. The
                        // FloatActivityFilter check runs last, so a hidden activity is refused
                        // even if it matched above.
                        if (FloatWindowGuide.isNotOwnerRoom()) {
                            if (context is Host && context.isEnabled()) {
                                allow = true
                            }

                            if (FloatActivityFilter.instance()
                                    .isActivityHidden(context.javaClass)
                            ) {
                                allow = false
                            }

                        }

                        if (allow) {
                            // The guide is marked shown on every allowed stop, before the later
                            // checks decide whether the service starts.
                            FloatWindowGuide.setGuideShown(true)
                            // floatWindowOpened works as a one-shot flag: when it is set, it is
                            // cleared and the exit-background event is skipped for this stop only.
                            if (!FloatWindowGuide.floatWindowOpened) {
                                MiniWindowLogger.instance.sendExitBackground()
                            } else {
                                FloatWindowGuide.floatWindowOpened = false
                            }

                            // Short-circuit order means the power and keyguard lookups run only
                            // when the guide allows opening.
                            if (FloatWindowGuide.shouldOpenFloatWindow(context) && manager.isScreenOn() && !manager.isKeyguardLocked()) {
                                manager.currentRoom =
                                        (ServiceManager.getService<RoomService2>(RoomService2::class.java) as RoomService2).currentRoom
                                // With no current room, nothing is started; currentRoom stays
                                // null.
                                if (manager.currentRoom != null) {
                                    try {
                                        // From Android O on, startForegroundService is called
                                        // directly, without ServiceStarter's downgrade check;
                                        // older versions go through
                                        // ServiceStarter.startServiceSafely.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            context.startForegroundService(
                                                Intent(
                                                    context,
                                                    VideoFloatWindowService::class.java
                                                )
                                            )
                                        } else {
                                            ServiceStarter.startServiceSafely(
                                                context,
                                                Intent(
                                                    context,
                                                    VideoFloatWindowService::class.java
                                                )
                                            )
                                        }
                                    } catch (sys: Throwable) {
                                        // A failed start is only logged; currentRoom keeps the
                                        // room set just above.
                                        LiveLogger.error(
                                            "VideoFloatWindowManager",
                                            sys.toString()
                                        )
                                        return
                                    }

                                }
                            }

                        }
                    } else {
                        // With no Activity to check, the host's current activity is used instead.
                        // A null current activity matches no live class and skips the
                        // hidden-activity filter, so it can only be allowed through the Host
                        // check, which also fails for null.
                        val liveActivity = (ServiceManager.getService<IHostApp>(IHostApp::class.java) as IHostApp)
                            .allLiveActivity
                        val topActivity = (ServiceManager.getService<IHostApp>(IHostApp::class.java) as IHostApp)
                            .currentActivity
                        var allow = liveActivity.any { topActivity?.javaClass == it }
                        if (FloatWindowGuide.isNotOwnerRoom()) {
                            if (topActivity is Host && topActivity.isEnabled()) {
                                allow = true
                            }

                            if (topActivity != null && FloatActivityFilter.instance()
                                    .isActivityHidden(topActivity.javaClass)
                            ) {
                                allow = false
                            }

                        }

                        if (allow) {
                            // Unlike the Activity branch, this one always sends the
                            // exit-background event, never reads or clears floatWindowOpened, and
                            // logs before setGuideShown.
                            MiniWindowLogger.instance.sendExitBackground()
                            FloatWindowGuide.setGuideShown(true)
                            if (FloatWindowGuide.shouldOpenFloatWindow(context) && manager.isScreenOn() && !manager.isKeyguardLocked()) {
                                manager.currentRoom =
                                        (ServiceManager.getService<RoomService2>(RoomService2::class.java) as RoomService2).currentRoom
                                if (manager.currentRoom != null) {
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // context may be null here; then neither start call
                                            // runs and the method ends without starting the
                                            // service.
                                            if (context != null) {
                                                context.startForegroundService(
                                                    Intent(
                                                        context,
                                                        VideoFloatWindowService::class.java
                                                    )
                                                )
                                            }

                                        } else if (context != null) {
                                            ServiceStarter.startServiceSafely(
                                                context,
                                                Intent(context, VideoFloatWindowService::class.java)
                                            )
                                        }
                                    } catch (sys: Throwable) {
                                        LiveLogger.error(
                                            "VideoFloatWindowManager",
                                            sys.toString()
                                        )
                                        return
                                    }

                                }
                            }

                        }
                    }
                }

                // The started, paused, stopped, destroyed and created callbacks do nothing beyond
                // the patch check.
                override fun onActivityStarted(activity: Activity) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(activity),
                            this,
                            patchRedirect,
                            false,
                            28582
                        ).isSupported
                    ) {
                        return
                    }
                }

                // Resuming any activity calls dismiss, which stops the service and hides the
                // window.
                override fun onActivityResumed(activity: Activity) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(activity),
                            this,
                            patchRedirect,
                            false,
                            28583
                        ).isSupported
                    ) {
                        return
                    }
                    manager.dismiss()
                }

                override fun onActivityPaused(activity: Activity) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(activity),
                            this,
                            patchRedirect,
                            false,
                            28584
                        ).isSupported
                    ) {
                        return
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(activity),
                            this,
                            patchRedirect,
                            false,
                            28586
                        ).isSupported
                    ) {
                        return
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(activity),
                            this,
                            patchRedirect,
                            false,
                            28585
                        ).isSupported
                    ) {
                        return
                    }
                }

                override fun onActivityCreated(activity: Activity) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(activity),
                            this,
                            patchRedirect,
                            false,
                            28588
                        ).isSupported
                    ) {
                        return
                    }
                }

            }

        )

        @JvmStatic
        val instance: VideoFloatWindowManager
            get() {
                val result = PatchProxy.proxy(
                    arrayOf(),
                    null,
                    patchRedirect,
                    true,
                    28601
                )
                return if (result.isSupported) {
                    result.result as VideoFloatWindowManager
                } else manager
            }

        /**
         * Here the patch check passes the companion as this, where instance passes null. Without a
         * patch it reads instanceLazy, so the first access from either getter or from a
         * lifecycleListener callback creates the single manager.
         */
        val manager: VideoFloatWindowManager
            get() {
                val result = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    patchRedirect,
                    false,
                    28589
                )
                return if (result.isSupported) {
                    result.result as VideoFloatWindowManager
                } else instanceLazy.value
            }

        // Registers the lifecycle listener with the host the first time the manager is created.
        private val instanceLazy: Lazy<VideoFloatWindowManager> = lazy {
            // lazy runs in its default synchronized mode, so the block runs once even when the
            // first accesses happen at the same time.
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 28580)
            if (result.isSupported) {
                result.result as VideoFloatWindowManager
            } else {
                // If IHostApp is unavailable, the manager is still created but the listener is
                // never registered, and later accesses do not retry because the lazy value is
                // fixed.
                val hostApp =
                    ServiceManager.getService<IHostApp>(IHostApp::class.java) as IHostApp?
                if (hostApp != null) {
                    hostApp.registerLiveLifeCycleListener(lifecycleListener as LiveLifeCycleListener?)
                }

                // The constructor is private, so this block is the only place a manager is built.
                VideoFloatWindowManager()
            }
        }
    }
}
