package com.lantetia.lormera.util

import kotlin.random.Random

/** A random number from min to max, both included. */
fun getRandom(min: Int, max: Int): Int = Random.nextInt(min, max + 1)

/** A random number from this to max, both included. */
@JvmName("getRandomFrom")
fun Int.getRandom(max: Int): Int = getRandom(this, max)
