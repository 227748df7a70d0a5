package app.fullscreenplayer

import app.imageload.ImageLoader
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class ViewModelProviderLambda(
  private val player: FullScreenMediaPlayer
) : () -> ImageLoader {

  override fun invoke(): ImageLoader {
    // In the layout editor a blank ImageLoader is returned without touching Koin.
    return if (player.isInEditMode) {
      ImageLoader(emptyMap(), null)
    } else {
      // Uses the player's own scope when it has one, otherwise the global Koin scope.
      val scope = (if (player is org.koin.core.component.KoinScopeComponent) player.scope else player.getKoin().scopeRegistry.rootScope)
      scope.get(ImageLoader::class, null, CreateModulesLambda(player))
    }
  }
}
