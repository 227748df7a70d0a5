/*
 * getRouter returns an RxJava Completable, imported under the alias Router.
 */
package navigation

import io.reactivex.Completable as Router

interface RouterProvider {

    fun getRouter(): Router
}
