package de.gartania.share.base.usecases.call_stop

import de.gartania.share.base.core.Either
import de.gartania.share.base.stop.CallWebSocketViewModel
import org.koin.core.component.KoinComponent

class StartPlayUseCase : KoinComponent {
    lateinit var callWebSocketViewModel: CallWebSocketViewModel

    suspend operator fun invoke(callWebSocketViewModel: CallWebSocketViewModel, streamId: String, sdpOffer: String): Either<Unit> {
        this.callWebSocketViewModel = callWebSocketViewModel

        return when (val result = callWebSocketViewModel.sendStartPlay(streamId, sdpOffer)) {
            is Either.Success -> Either.Success(Unit)
            is Either.Error -> Either.Error(result.exception)
        }
    }
}
