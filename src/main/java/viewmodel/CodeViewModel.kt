package viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The code screens' state that outlives their views: the seconds left before a code may be
 * requested again, and a code received for the user.
 */
open class CodeViewModel : ViewModel() {
    val countdown = MutableLiveData<Long>()
    val smsCode = MutableLiveData<String>()

    /** Counts the resend delay down a second at a time. */
    val timer: CountDownTimer = object : CountDownTimer(RESEND_DELAY_MS, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up so 0 is not shown early: 59,001 ms left gives 60, and 1 ms gives 1.
            countdown.value = (millisUntilFinished + 999) / 1_000
        }

        override fun onFinish() {
            countdown.value = 0
        }
    }

    override fun onCleared() {
        // Stops the ticks from writing LiveData once the view model is gone.
        timer.cancel()
    }

    companion object {
        /**
         * 60 seconds.
         */
        const val RESEND_DELAY_MS = 60_000L
    }
}
