// Stand-in for a renamed consent SDK internal holding the loaded form (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package privacy;

import consent.ConsentForm;

public class ConsentState {
    public ConsentForm form;
}
