/*
 * Gathers the app's Koin modules and the provider functions whose parameters chain them together.
 * The stored platform gives the base URL, the interceptors and an HTTP cache make the OkHttp
 * client, and Retrofit over that client and Moshi creates each REST service. Picasso downloads
 * through the same client, so image requests pass the same interceptors and share its cache.
 */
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
import com.google.android.exoplayer2.ExoPlayer
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import net.openid.appauth.AuthorizationService
import de.gartania.share.base.data.service.AuthenticationService
import de.gartania.share.base.data.service.CallService
import de.gartania.share.base.data.service.CaseService
import de.gartania.share.base.data.service.CaseTypesService
import de.gartania.share.base.data.service.ChatService
import de.gartania.share.base.data.service.ComponentService
import de.gartania.share.base.data.service.ConfigService
import de.gartania.share.base.data.service.LicenseService
import de.gartania.share.base.data.service.NotificationsService
import de.gartania.share.base.data.service.ProductService
import de.gartania.share.base.data.service.RequestNewPasswordService
import de.gartania.share.base.data.service.SSOService
import de.gartania.share.base.data.service.SettingsService
import de.gartania.share.base.data.service.SubcomponentService
import de.gartania.share.base.data.service.TeamService
import de.gartania.share.base.data.service.UserService
import de.gartania.share.base.data.service.VersionService
import de.gartania.share.base.data.service.WorkflowService
import de.gartania.share.base.fileManagement.DocumentsService
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileUploadService

/**
 * The app's Koin modules, as ShareApp loads them, and the providers their definitions call.
 */
object KoinModule {

    /**
     * Kotlin builds each module once, when KoinModule is first accessed, from its definition
     * lambda.
     */
    val serviceModule = module(moduleDeclaration = ServiceModuleDefinition)
    /**
     * The full package path is needed: an unqualified name would resolve to this very property,
     * not to the top-level val it re-exports.
     */
    val singleInstanceModule = de.gartania.share.base.core.di.modules.singleInstanceModule
    val factoryInstanceModule = de.gartania.share.base.core.di.modules.factoryInstanceModule
    val repositoryModule = module(moduleDeclaration = RepositoryModuleDefinition)
    val viewModelModules = module(moduleDeclaration = ViewModelModuleDefinition)
    val useCaseModule = module(moduleDeclaration = UseCaseModuleDefinition)
    val scopeModule = module(moduleDeclaration = ScopeModuleDefinition)

    private const val PREFERENCES_NAME = "share_preferences"
    /**
     * provideBaseUrl reads the chosen platform under this key, so whatever stores it must use the
     * same key.
     */
    private const val PLATFORM_KEY = "PLATFORM_KEY"

    /**
     * The REST base of the platform the user chose, else the white-label default; with neither, the
     * white-label address without a workspace, until the user enters one (ChangePlatformUseCase).
     */
    fun provideBaseUrl(application: Application, sharedPreferences: SharedPreferences): HttpUrl {
        val baseUrl = application.getString(R.string.wl_base_url)
        // An empty stored value counts as no choice and falls back to the white-label resource.
        val platform = sharedPreferences.getString(PLATFORM_KEY, null)
            ?.takeIf { it.isNotEmpty() } ?: application.getString(R.string.wl_platform)
        val url = if (platform.isEmpty()) baseUrl.replace("%s.", "") else completeURL(platform, baseUrl)
        // toHttpUrl throws IllegalArgumentException if the result is not a valid http or https
        // URL, so a bad platform fails while the definition is being built.
        return getAPIURL(url).toHttpUrl()
    }

    /**
     * Interceptors run in the order they were added, so host selection rewrites each request
     * before the auth interceptor sees it. The cache lives in cacheDir/http, capped at 10 * 1024 *
     * 1024 = 10,485,760 bytes, and OkHttp stores only responses the server marks cacheable.
     */
    fun provideOkHttpClient(
        application: Application,
        hostSelectionInterceptor: HostSelectionInterceptor,
        authInterceptor: AuthInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(okhttp3.Cache(application.cacheDir.resolve("http"), 10L * 1024 * 1024))
        .addInterceptor(hostSelectionInterceptor)
        .addInterceptor(authInterceptor)
        .build()

    /**
     * Retrofit rejects a base URL whose path does not end in '/', and resolves each service's
     * relative paths against it; Moshi converts the JSON bodies.
     */
    fun provideRetrofit(baseUrl: HttpUrl, client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Because Picasso uses the app's client, image loads get the host rewrite and the auth header
     * as well.
     */
    fun providePicasso(context: Context, client: OkHttpClient): Picasso =
        Picasso.Builder(context).downloader(OkHttp3Downloader(client)).build()

    /**
     * Each call builds a new player, which its holder must release when done.
     */
    fun providePlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * AppAuth's service for browser-based sign-in; its holder should call dispose() when done.
     */
    fun provideAuthorizationService(context: Context) = AuthorizationService(context)

    fun provideLicenseService() = LicenseService()

    // The REST services, each built by Retrofit from its interface.
    fun provideAuthenticationService(retrofit: Retrofit): AuthenticationService = retrofit.create(AuthenticationService::class.java)
    /**
     * create returns a proxy over the service interface; all these services share this Retrofit's
     * base URL, client and converter.
     */
    fun provideCallService(retrofit: Retrofit): CallService = retrofit.create(CallService::class.java)
    fun provideCaseService(retrofit: Retrofit): CaseService = retrofit.create(CaseService::class.java)
    fun provideCaseTypesService(retrofit: Retrofit): CaseTypesService = retrofit.create(CaseTypesService::class.java)
    fun provideChatService(retrofit: Retrofit): ChatService = retrofit.create(ChatService::class.java)
    fun provideComponentService(retrofit: Retrofit): ComponentService = retrofit.create(ComponentService::class.java)
    fun provideConfigService(retrofit: Retrofit): ConfigService = retrofit.create(ConfigService::class.java)
    fun provideDocumentsService(retrofit: Retrofit): DocumentsService = retrofit.create(DocumentsService::class.java)
    fun provideNotificationService(retrofit: Retrofit): NotificationsService = retrofit.create(NotificationsService::class.java)
    fun provideProductService(retrofit: Retrofit): ProductService = retrofit.create(ProductService::class.java)
    fun provideRequestNewPasswordService(retrofit: Retrofit): RequestNewPasswordService = retrofit.create(RequestNewPasswordService::class.java)
    fun provideSettingsService(retrofit: Retrofit): SettingsService = retrofit.create(SettingsService::class.java)
    fun provideSubcomponentService(retrofit: Retrofit): SubcomponentService = retrofit.create(SubcomponentService::class.java)
    fun provideTeamService(retrofit: Retrofit): TeamService = retrofit.create(TeamService::class.java)
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)
    fun provideVersionService(retrofit: Retrofit): VersionService = retrofit.create(VersionService::class.java)
    fun provideWorkflowService(retrofit: Retrofit): WorkflowService = retrofit.create(WorkflowService::class.java)
    fun provideSSOService(retrofit: Retrofit): SSOService = retrofit.create(SSOService::class.java)

    // The file transfers are Android services, started by intent; Koin only hands out an instance.
    fun provideFileDownloadService(retrofit: Retrofit) = FileDownloadService()
    fun provideFileUploadService(retrofit: Retrofit) = FileUploadService()

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun provideSessionManager() = SessionManager()

    fun provideHostSelectionInterceptor(baseUrl: HttpUrl) = HostSelectionInterceptor(baseUrl)

    fun provideAuthInterceptor() = AuthInterceptor()

    // Main-thread queries allowed: the push service reads the own user on the main dispatcher.
    fun provideRoomDatabase(context: Context): ShareDatabase =
        Room.databaseBuilder(context, ShareDatabase::class.java, "share_database").allowMainThreadQueries().build()
}
