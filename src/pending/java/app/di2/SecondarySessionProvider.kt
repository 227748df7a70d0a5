package app.di2

import app.credits.SecondarySession

object SecondarySessionProvider : Function2<lu.a_2, iu.a_2, SecondarySession> {
    /**
     * A new SecondarySession is built on every call; instances are never shared here.
     */
    override fun invoke(scope: lu.a_2, params: iu.a_2): SecondarySession = SecondarySession()
}
