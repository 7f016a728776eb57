// Stand-in for a renamed internal of an SDK the app shipped with (a subscriber to state changes;
// no served package has it under this name).
package listeners;

public interface Subscriber {
    void notifyState(Object state);

    void notifyStateChanged(Object state);

    void notifyStatus(int status);

    void update(Object state, boolean enabled);

    void updateAll(java.util.List<?> states);
}
