package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import de.gartania.share.base.stop.ICallParticipant
import org.koin.core.component.KoinComponent

class StartPublishUseCase : KoinComponent {
    suspend operator fun invoke(
        callWebSocketViewModel: CallWebSocketViewModel,
        streamId: String,
        offerSdp: String,
        initialStreamConfig: ICallParticipant.StreamConfig
    ): Either<String> {
        return when (val result = callWebSocketViewModel.sendStartPublish(streamId, offerSdp, initialStreamConfig)) {
            is Either.Success -> Either.Success(result.data)
            is Either.Error -> Either.Error(result.exception)
        }
    }
}
