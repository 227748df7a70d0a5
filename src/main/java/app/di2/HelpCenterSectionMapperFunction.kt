/*
 * Turns a Zendesk support Section into the domain SectionHelpCenter by forwarding each call to the
 * wrapped ArticleMapper's mapToDomainSection.
 */
package app.di2

import app.help.mapping.ArticleMapper
import com.velrevo.domain.models.helpcenter.zendesk.SectionHelpCenter
import zendesk.support.Section

internal class HelpCenterSectionMapperFunction(viewHelpCenter: ArticleMapper) : (Section) -> SectionHelpCenter {

	private val viewHelpCenter: ArticleMapper = viewHelpCenter

	override fun invoke(p1: Section): SectionHelpCenter {
		return viewHelpCenter.mapToDomainSection(p1)
	}

}
