/*
 * Collects text-to-speech callbacks so a caller waiting on the shared latch can tell which
 * utterances were synthesized. A finished utterance adds its id to the shared set and counts the
 * latch down. Either error overload only counts down, so the latch reaches zero once each
 * utterance ends, and the set then holds just the successes.
 */
package dk.tv2.android.core.editorial.ui.article

import android.speech.tts.UtteranceProgressListener

import java.util.concurrent.CountDownLatch

import timber.log.Timber

class ReadAloudUtteranceListener(
    private val successfulParts: MutableSet<String>,
    private val countDownLatch: CountDownLatch
) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        Timber.tag("TTS").d("Speech synthesis started: $utteranceId")
    }

    override fun onDone(utteranceId: String?) {
        // A null id neither records nor counts down the latch.
        utteranceId?.let {
            Timber.tag("TTS").d("Speech ready: $it")
            successfulParts.add(it)
            countDownLatch.countDown()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        Timber.tag("TTS").w("Speech failed for: $utteranceId")
        countDownLatch.countDown()
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        Timber.tag("TTS").w("Speech failed for: $utteranceId, errorCode: $errorCode")
        countDownLatch.countDown()
    }
}
