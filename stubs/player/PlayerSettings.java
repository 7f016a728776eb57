// Stand-in for a renamed internal of an SDK the app shipped with (a stored setting; no served
// package has it under this name).
package player;

public class PlayerSettings {
    public Object storedValue;
}
