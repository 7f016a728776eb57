// Stand-in for the consent SDK's form (offline no form ever loads) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package consent;

public class ConsentForm {
}
