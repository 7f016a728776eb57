/*
 * Provides a RandomBase whose createRandom returns the ThreadLocalRandom of whichever thread calls
 * it.
 */
package app.random

import app.random.core.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    public override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }

    // 该实现只会抛出异常
    override fun nextInt(bound: Int): Int {
        throw NullPointerException()
    }
}
