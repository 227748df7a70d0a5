/*
 * Blocks the calling thread on each style fetch, then writes tag text and colours onto the
 * products in place.
 */
package tagging

import app.contracts.CampaignStyleService
import com.velrevo.domain.models.campaign.DataTag

/**
 * Gives each tagged product the text and colours of its campaign tag: every distinct style URL is
 * fetched once; products whose style cannot be fetched keep their tag unstyled.
 */
fun viewClicks(products: List<DataTag>, tagRepository: CampaignStyleService) {
    // runCatching turns a thrown or failed fetch into null, so one bad URL does not stop the
    // others.
    val styles = products.mapNotNull { it.tag?.urlStyles }.distinct().associateWith { url ->
        runCatching { tagRepository.getCampaignStyle(url).blockingGet() }.getOrNull()
    }
    products.forEach { product ->
        val tag = product.tag ?: return@forEach
        // A tag whose urlStyles is null finds no entry either.
        val style = styles[tag.urlStyles] ?: return@forEach
        product.tagText = tag.tagText
        product.textColor = style.color
        product.backgroundColorTag = style.backgroundColor
    }
}
