package de.gartania.share.base.stop

/**
 * Pushes each call stats message into [CallActivityViewModel]'s call stats event.
 */
internal class CallStatsEventForwarder(
    private val viewModel: CallActivityViewModel
) : (String) -> Unit {
    /**
     * Each message is forwarded as is, including empty strings.
     */
    override fun invoke(message: String) {
        viewModel._callStatsEvent.postValue(message)
    }
}
