package com.velrevo.app

import android.content.Intent
import app.presentation2.OnBoardingViewModel
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * The launch path as far as it runs while SplashActivity waits for MarketplaceActivity: the
 * manifest's launcher, AppController's Koin and the launch path's view models against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both handlers are set: the init one covers the first creation of the main-thread
        // scheduler, and the other covers every later request for it.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun launcherIsTheSplashAndKoinServesTheOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the launcher the way a home screen would, from a main and launcher intent
        // limited to this package.
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )
        assertEquals("com.velrevo.presentation.views.activities.SplashActivity", launcher!!.activityInfo.name)

        val koin = GlobalContext.get()
        assertNotNull(koin.get<OnBoardingViewModel>())
    }
}
