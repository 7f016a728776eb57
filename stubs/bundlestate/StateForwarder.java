// Stand-in for a renamed internal of an SDK the app shipped with (a holder that hands state saving
// on to its delegate; no served package has it under this name).
package bundlestate;

import statelisteners.StateListener;

public class StateForwarder {
    public StateListener delegate;
}
