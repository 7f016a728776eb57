// Stand-in for a renamed internal of an SDK the app shipped with (a state with a status that
// subscribers are told about; no served package has it under this name).
package player;

public class PlayerState {
    public int status;
}
