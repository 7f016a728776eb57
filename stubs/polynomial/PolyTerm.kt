// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name): a pair of ints that remoteconfig.AppHelper.addPairs collects.
package polynomial

data class PolyTerm(@JvmField val first: Int, @JvmField val second: Int) {
    companion object {
        @JvmStatic
        fun of(first: Int, second: Int) = PolyTerm(first, second)
    }
}
