package app.di2

import app.credits.PreferencesMapper

object SessionStateProvider : Function2<lu.a_2, iu.a_2, PreferencesMapper> {
    /**
     * A new PreferencesMapper is built on every call; nothing is cached here.
     */
    override fun invoke(scope: lu.a_2, params: iu.a_2): PreferencesMapper = PreferencesMapper()
}
