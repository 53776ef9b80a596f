/*
 * Sets up process-wide services when the Android application is created: Firebase is started by
 * hand, then Koin dependency injection with its modules, logging, and the Fresco image pipeline on
 * the injected OkHttp client, and then the ThreeTen time zone data. The companion exposes the
 * application and its context as static lateinit fields that other code can read once onCreate has
 * run.
 */
package de.gartania.share.base.core

import android.app.Application
import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.FirebaseApp
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.jakewharton.threetenabp.AndroidThreeTen
import de.gartania.share.base.core.di.modules.KoinModule
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class ShareApp : Application(), KoinComponent {

    companion object {
        /**
         * Assigned at the start of initialize, before Koin starts; reading it earlier throws
         * because lateinit properties have no default.
         */
        lateinit var instance: ShareApp
        /**
         * Assigned last in onCreate, so it is still unset while Koin, Timber and Fresco are being
         * initialized.
         */
        lateinit var context: Context

        // The max amount of buttons the menu can have.
        const val MAX_MENU_BUTTON_COUNT = 7
    }

    /**
     * Koin's inject delegate resolves this lazily on first access, which is the Fresco call after
     * startKoin; reading it before Koin is started would fail.
     */
    private val okHttpClient: OkHttpClient by inject()

    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider comes with its library manifest, which is not merged here.
        FirebaseApp.initializeApp(this)
        initialize()
        AndroidThreeTen.init(this)
        context = this
    }

    private fun initialize() {
        instance = this
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@ShareApp)
            androidFileProperties()
            workManagerFactory()
            modules(
                KoinModule.serviceModule,
                KoinModule.singleInstanceModule,
                KoinModule.factoryInstanceModule,
                KoinModule.repositoryModule,
                KoinModule.viewModelModules,
                KoinModule.useCaseModule,
                KoinModule.scopeModule
            )
        }
        Timber.plant(ReleaseTree())
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, okHttpClient).build())
    }
}
