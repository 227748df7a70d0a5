/*
 * Observes a Boolean and pushes each new value to the audio state of the embedded media player in
 * the fragment's binding.
 */
package app.banner

import androidx.lifecycle.Observer

class AudioStateObserver(
    private val owner: BannerDetailFragment
) : Observer<Boolean> {

    override fun onChanged(isEnable: Boolean) {
        val actualBinding = owner.binding
        actualBinding.cvEmbeddableMediaPlayerBanner.setAudioState(isEnable)
    }

}
