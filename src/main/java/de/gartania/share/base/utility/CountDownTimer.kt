/*
 * Wraps android.os.CountDownTimer so callers set the start, tick and finish callbacks as
 * properties; onStartTimer fires once, on the first tick, and is rearmed by onFinish.
 */
package de.gartania.share.base.utility

/**
 * The default interval is a tenth of the duration: 10000 ms gives a tick every 1000 ms.
 */
class CountDownTimer(lockDuration: Long, countDownInterval: Long = lockDuration / 10) : android.os.CountDownTimer(lockDuration, countDownInterval) {

    private var isStarted = false

    var onStartTimer: () -> Unit = {}
    var onTickTimer: () -> Unit = {}
    var onFinishTimer: () -> Unit = {}

    override fun onFinish() {
        isStarted = false
        onFinishTimer()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!isStarted) {
            isStarted = true
            onStartTimer()
        }
        onTickTimer()
    }
}
