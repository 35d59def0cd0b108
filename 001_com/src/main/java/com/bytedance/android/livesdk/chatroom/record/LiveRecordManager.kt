/*
 * Keeps in-memory state for one live-room recording and publish session: the player state, a
 * paused flag, a list of pending recording file paths, and three listener lists that it notifies.
 * A nested factory hands the service registry a LiveRecordManager marked with asSingleton.
 * Recording state changes go straight to recording listeners. Publish statuses pass through a gate
 * that opens on PUBLISH_START and closes on PUBLISH_FAILED or PUBLISH_FINISH. flushAndReset hands
 * leftover paths to RecordFileCleaner, sends a final failure and clears every list, so listeners
 * must be added again afterwards; most methods first let PatchProxy answer and skip their body
 * when it does.
 */
package com.bytedance.android.livesdk.chatroom.record

import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider.ServiceProviderConfig
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PlayerState
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PlayerStateListener
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PublishStatus
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer.PublishStatusListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class LiveRecordManager : LiveRoomPlayer {
  class RecordServiceFactory : ServiceProvider<LiveRoomPlayer> {
    @Suppress("UNCHECKED_CAST")
    override fun provideLiveRecordService(
      config: ServiceProviderConfig<LiveRoomPlayer>
    ): ServiceProviderConfig<LiveRoomPlayer> {
      // Unless PatchProxy supplies the config, a new LiveRecordManager is created on each call and
      // wrapped by provideWith(...).asSingleton().
      val proxy = PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 20589)
      return if (proxy.isSupported) proxy.result as ServiceProviderConfig<LiveRoomPlayer> else { config.provideWith(
        LiveRecordManager()
      ).asSingleton() }
    }

    companion object {
      // Hot-patch hook
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  /**
   * Starts as UNKONW; isRecording and isPreview compare it by identity, so any state other than
   * RECORDING or PREVIEW makes both false.
   */
  private var recordingState: PlayerState = PlayerState.UNKONW
  private val recordingListeners: MutableList<PlayerStateListener> = ArrayList()
  /**
   * Copy-on-write, so toTypedArray in flushAndReset copies a consistent snapshot; the listener
   * lists are plain ArrayLists with no such guarantee.
   */
  private val pendingPaths: MutableList<String> = CopyOnWriteArrayList()
  /**
   * True only between a PUBLISH_START and the next PUBLISH_FAILED or PUBLISH_FINISH passed to
   * dispatchStatus; flushAndReset also clears it.
   */
  private var publishing = false
  private val statusListeners: MutableList<PublishStatusListener> = ArrayList()
  private val progressListeners: MutableList<LiveRoomPlayer.PublishProgressListener> = ArrayList()

  override fun addPublishProgressListener(listener: LiveRoomPlayer.PublishProgressListener) {
    if (!progressListeners.contains(listener)) {
      progressListeners.add(listener)
    }
  }

  override fun removePublishProgressListener(listener: LiveRoomPlayer.PublishProgressListener) {
    progressListeners.remove(listener)
  }
  override fun flushAndReset() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20599).isSupported) {
      return
    }
    // The array is taken before clear, so the cleaner still receives every path that was pending.
    val fileCleaner = RecordFileCleaner()
    fileCleaner.execute(pendingPaths.toTypedArray())
    pendingPaths.clear()
    // Sent before the status listeners are cleared, so an active publish ends with a failure
    // carrying code 0; if nothing was publishing, the gate in dispatchStatus drops it.
    dispatchStatus(PublishStatus.PUBLISH_FAILED, 0)
    statusListeners.clear()
    // Same ordering: recording listeners hear UNKONW before they are removed.
    setRecordingState(PlayerState.UNKONW)
    recordingListeners.clear()
    recordingState = PlayerState.UNKONW
    publishing = false
    // paused is reset only here; setRecordingState never touches it.
    paused = false
  }

  private var paused = false
  override fun addRecordingListener(listener: PlayerStateListener) {
    if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 20591).isSupported) {
      return
    }
    if (!recordingListeners.contains(listener)) {
      recordingListeners.add(listener)
    }
  }

  override fun addPendingPath(path: String) {
    if (PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 20593).isSupported) {
      return
    }
    pendingPaths.add(path)
  }

  override fun uploadLastPath() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20592).isSupported) {
      return
    }
    // With an empty list nothing happens.
    val lastPath = pendingPaths.lastOrNull() ?: return
    // remove drops the first equal entry, so with duplicates such as [a, b, a] the list becomes
    // [b, a] and one copy stays pending.
    pendingPaths.remove(lastPath)
    RecordFileCleaner().execute(arrayOf(lastPath))
  }

  override fun isRecording(): Boolean {
    return recordingState === PlayerState.RECORDING
  }

  override fun isPreview(): Boolean {
    return recordingState === PlayerState.PREVIEW
  }

  override fun isPaused(): Boolean {
    return paused
  }

  /**
   * Independent of recordingState and notifies no listener.
   */
  override fun setPaused(paused: Boolean) {
    this.paused = paused
  }

  override fun removeRecordingListener(listener: PlayerStateListener) {
    if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 20598).isSupported) {
      return
    }
    if (recordingListeners.contains(listener)) {
      recordingListeners.remove(listener)
    }
  }

  override fun removePendingPath(path: String) {
    if (PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 20594).isSupported) {
      return
    }
    if (pendingPaths.contains(path)) {
      pendingPaths.remove(path)
    }
  }

  override fun addStatusListener(listener: PublishStatusListener) {
    if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 20597).isSupported) {
      return
    }
    if (!statusListeners.contains(listener)) {
      statusListeners.add(listener)
    }
  }

  override fun removeStatusListener(listener: PublishStatusListener) {
    if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 20595).isSupported) {
      return
    }
    if (statusListeners.contains(listener)) {
      statusListeners.remove(listener)
    }
  }

  override fun setRecordingState(recording: PlayerState) {
    if (PatchProxy.proxy(arrayOf<Any>(recording), this, changeQuickRedirect, false, 20590).isSupported) {
      return
    }
    recordingState = recording
    // Iterates the live list, unlike dispatchStatus, so a listener must not add or remove
    // recording listeners from inside onRecordingStateChanged.
    for (listener in recordingListeners) {
      listener.onRecordingStateChanged(recording)
    }
  }

  // Statuses are only forwarded from PUBLISH_START until PUBLISH_FAILED or PUBLISH_FINISH.
  override fun dispatchStatus(status: PublishStatus, errorCode: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(status, errorCode), this, changeQuickRedirect, false, 20596).isSupported) {
      return
    }
    // Set before the gate check, so the PUBLISH_START itself is forwarded.
    if (status === PublishStatus.PUBLISH_START) {
      publishing = true
    }
    // Example: a PUBLISH_FINISH with no earlier PUBLISH_START returns here and no listener is
    // called.
    if (!publishing) {
      return
    }
    // Iterates copies, so a listener may remove itself during the callback without disturbing the
    // loop.
    for (listener in ArrayList(statusListeners)) {
      listener.onStatusChanged(status, errorCode)
    }
    for (listener in ArrayList(progressListeners)) {
      // Progress listeners always receive 0 as the progress value, whatever the status.
      listener.onPublishProgress(status, 0)
    }
    // Cleared after notifying, so the closing status is still delivered once.
    if (status === PublishStatus.PUBLISH_FAILED || status === PublishStatus.PUBLISH_FINISH) {
      publishing = false
    }
  }

  companion object {
    // Hot-patch hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
