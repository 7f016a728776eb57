// Stand-in for the consent SDK's form-load callback (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package consent;

public interface ConsentListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
