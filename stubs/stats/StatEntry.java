// Stand-in for a renamed internal of an ad SDK (one named statistic of an ad slot; no served
// package has it under this name).
package stats;

public class StatEntry {
}
