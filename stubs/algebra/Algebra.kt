// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package algebra

interface BinaryCombiner {
    fun combine(first: Iterator2, second: Iterator2): Iterator2
}

interface Iterator2 {
    fun merge(other: Iterator2): Any?
}
