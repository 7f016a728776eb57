/*
 * Defines the three marker symbols that ResumeWaiter's state field holds and compares against.
 */
package app.waiter

import symbols.Symbol

object ContinuationState {
  @JvmField val stateReg = Symbol("STATE_REG", 1)
  @JvmField val stateCompleted = Symbol("STATE_COMPLETED", 1)
  @JvmField val stateCancelled = Symbol("STATE_CANCELLED", 1)
}
