package de.gartania.share.base.usecases.call_stop

import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.utility.getString
import de.gartania.share.base.utility.trustManagerForCertificates
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okio.Buffer
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class StartCallServiceWsConnectionUseCase : KoinComponent {

    operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, callServiceWsUrl: String): Either<Unit> {
        try {
            val dispatcher = Dispatcher()
            dispatcher.maxRequestsPerHost = 200
            dispatcher.maxRequests = 99999

            val connectionPool = ConnectionPool(25, 20, TimeUnit.MINUTES)

            if (getString(R.string.whitelabel_certificate) != "") {
                val certificates = Buffer()
                // for whitelabel builds, the certificates from R.string.whitelabel_certificate
                certificates.writeUtf8(getString(R.string.whitelabel_certificate))

                // plus the built-in certificate chain
                certificates.writeUtf8("" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "" +
                        "")
                try {
                    val trustManager: X509TrustManager = trustManagerForCertificates(certificates.inputStream())
                    val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
                    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                    val sslSocketFactory = sslContext.socketFactory

                    val client = OkHttpClient().newBuilder()
                        .dispatcher(dispatcher)
                        .connectionPool(connectionPool)
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .minWebSocketMessageToCompress(0)
                        .build()

                    callWebSocketViewModel.startWsConnection(
                        Scarlet.Builder()
                            .webSocketFactory(
                                client.newWebSocketFactory(
                                    callServiceWsUrl
                                )
                            )
                            .addMessageAdapterFactory(MoshiMessageAdapter.Factory())
                            .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
                            .lifecycle(callWebSocketViewModel.scarletLifecycleRegistry)
                            .build()
                    )
                } catch (e: Exception) {
                    Timber.e("certificate exception, empty or not parseable")
                    throw RuntimeException(e)
                }
            } else {
                val client = OkHttpClient().newBuilder()
                    .dispatcher(dispatcher)
                    .connectionPool(connectionPool)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .minWebSocketMessageToCompress(0)
                    .build()

                callWebSocketViewModel.startWsConnection(
                    Scarlet.Builder()
                        .webSocketFactory(
                            client.newWebSocketFactory(
                                callServiceWsUrl
                            )
                        )
                        .addMessageAdapterFactory(MoshiMessageAdapter.Factory())
                        .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
                        .lifecycle(callWebSocketViewModel.scarletLifecycleRegistry)
                        .build()
                )
            }
            return Either.Success(Unit)
        } catch (e: Exception) {
            return Either.Error(e)
        }
    }
}
