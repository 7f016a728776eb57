// Stand-in for a renamed media-player internal (the loading info) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package playback;

public class Window2 {
    public long time;
}
