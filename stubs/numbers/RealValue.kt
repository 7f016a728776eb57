// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package numbers

/** A real number of the engine. */
interface RealValue {
    fun doubleValue(): Double
}
