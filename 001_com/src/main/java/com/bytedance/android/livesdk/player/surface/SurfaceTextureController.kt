/*
 * Binds a TextureView's SurfaceTexture to the live player in the shared LivePlayerContext. When a
 * texture becomes available, the listener swaps in a new Surface, gives it to the player and
 * reports surfaceAvailable to the state machine. When the texture is destroyed, it detaches the
 * player and then releases the Surface.
 */
package com.bytedance.android.livesdk.player.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.bytedance.android.livesdk.player.LivePlayerContext
import com.bytedance.android.livesdk.player.PlayerStateMachine
import com.bytedance.android.livesdk.player.PlayerStatus

/**
 * Adapted to the live player SurfaceTexture capacity.
 */
class SurfaceTextureController(
    private var context: LivePlayerContext,
    private val stateMachine: PlayerStateMachine
) {

  val surfaceListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture?, width: Int, height: Int) {
      // Release the previous Surface first so it is not left unreleased when it is replaced.
      context.playerSurface?.release()
      texture?.let { context.playerSurface = Surface(it) }
      context.playerSurface?.let { context.livePlayer?.setSurface(it) }
      stateMachine.changeStatus(PlayerStatus.PlayerStatusGroup.PlayerStatusEntry.surfaceAvailable)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture?): Boolean {
      // Detach the player before release so it stops using the Surface first.
      context.livePlayer?.setSurface(null)
      context.playerSurface?.release()
      context.playerSurface = null
      return true
    }
  }

  companion object {

    fun getPlatformName(): String = "douyin"
  }

}
