// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package engine

import app.remoteconfig.ExprChecks

/** The engine's evaluation context; on its own it supplies no domain checks. */
class EvaluationContext {
    @JvmField
    var checks: ExprChecks? = null

    companion object {
        private val current = ThreadLocal.withInitial { EvaluationContext() }

        @JvmStatic
        fun current(): EvaluationContext = current.get()!!
    }
}
