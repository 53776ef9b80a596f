package de.gartania.share.base.core.di.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.squareup.moshi.Moshi
import de.gartania.share.base.R
import de.gartania.share.base.core.AuthInterceptor
import de.gartania.share.base.core.HostSelectionInterceptor
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.utility.completeURL
import de.gartania.share.base.utility.getAPIURL
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's Koin modules, as ShareApp loads them, and the providers their definitions call.
 */
object KoinModule {

    val serviceModule = module(moduleDeclaration = ServiceModuleDefinition)
    val singleInstanceModule = de.gartania.share.base.core.di.modules.singleInstanceModule
    val factoryInstanceModule = de.gartania.share.base.core.di.modules.factoryInstanceModule
    val repositoryModule = module(moduleDeclaration = RepositoryModuleDefinition)
    val viewModelModules = module(moduleDeclaration = ViewModelModuleDefinition)
    val useCaseModule = module(moduleDeclaration = UseCaseModuleDefinition)
    val scopeModule = module(moduleDeclaration = ScopeModuleDefinition)

    private const val PREFERENCES_NAME = "share_preferences"
    private const val PLATFORM_KEY = "PLATFORM_KEY"

    /**
     * The REST base of the platform the user chose, else the white-label default; with neither, the
     * white-label address without a workspace, until the user enters one (ChangePlatformUseCase).
     */
    fun provideBaseUrl(application: Application, sharedPreferences: SharedPreferences): HttpUrl {
        val baseUrl = application.getString(R.string.wl_base_url)
        val platform = sharedPreferences.getString(PLATFORM_KEY, null)
            ?.takeIf { it.isNotEmpty() } ?: application.getString(R.string.wl_platform)
        val url = if (platform.isEmpty()) baseUrl.replace("%s.", "") else completeURL(platform, baseUrl)
        return getAPIURL(url).toHttpUrl()
    }

    fun provideOkHttpClient(
        application: Application,
        hostSelectionInterceptor: HostSelectionInterceptor,
        authInterceptor: AuthInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(okhttp3.Cache(application.cacheDir.resolve("http"), 10L * 1024 * 1024))
        .addInterceptor(hostSelectionInterceptor)
        .addInterceptor(authInterceptor)
        .build()

    fun provideRetrofit(baseUrl: HttpUrl, client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun provideSessionManager() = SessionManager()

    fun provideHostSelectionInterceptor(baseUrl: HttpUrl) = HostSelectionInterceptor(baseUrl)

    fun provideAuthInterceptor() = AuthInterceptor()

    fun provideRoomDatabase(context: Context): ShareDatabase =
        Room.databaseBuilder(context, ShareDatabase::class.java, "share_database").build()
}
