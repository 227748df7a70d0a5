package app.fullscreenplayer

import playback.PlaybackContext as ImageLoader
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class ViewModelProviderLambda(
  private val player: FullScreenMediaPlayer
) : () -> ImageLoader {

  override fun invoke(): ImageLoader {
    // In the layout editor a blank ImageLoader is returned without touching Koin.
    return if (player.isInEditMode) {
      ImageLoader(emptyMap(), null)
    } else {
      // Resolved from the global Koin scope with the player's own listeners as parameters.
      player.getKoin().get(ImageLoader::class, null, CreateModulesLambda(player))
    }
  }
}
