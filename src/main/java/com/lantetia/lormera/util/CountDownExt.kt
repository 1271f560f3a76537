package com.lantetia.lormera.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down on the main thread: after each countTime ms, onTick gets the remaining count
 * (total - 1 down to 0), then onFinish runs. Cancel the returned Job to stop it.
 */
fun countDownCoroutines(
    total: Int,
    onTick: (Int) -> Unit = {},
    onFinish: () -> Unit,
    countTime: Long = 1000,
    onStart: () -> Unit = {}
): Job = GlobalScope.launch(Dispatchers.Main) {
    onStart()
    // For example, total 3 with 1000 ms ticks 2, 1 and 0 at 1 s, 2 s and 3 s. If total is 0 or
    // less, onFinish runs right after onStart.
    for (i in total - 1 downTo 0) {
        delay(countTime)
        onTick(i)
    }
    onFinish()
}
