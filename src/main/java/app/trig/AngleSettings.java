/*
 * getInstance lazily creates one shared object with state 1 and returns that object on later
 * calls; isOne reports whether state still equals 1.
 */
package app.trig;

public final class AngleSettings implements Cloneable {
    public static AngleSettings instance;
    public int state;

    /**
     * An object built here directly starts with state 0, so isOne returns false until state is
     * set.
     */
    public AngleSettings( ) {
    }

    public static AngleSettings getInstance() {
        if (null == instance) {
            AngleSettings settings = new AngleSettings();
            settings.state = 1;
            instance = settings;
        }
        return instance;
    }

    public final boolean isOne() {
        return 1 == state;
    }
}
