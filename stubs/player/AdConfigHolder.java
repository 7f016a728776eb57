// Stand-in for a renamed internal of an SDK the app shipped with (a holder of a state that
// subscribers are told about; no served package has it under this name).
package player;

public class AdConfigHolder {
    public Object state;

    public boolean enabled;
}
