/*
 * The static block builds one SdkInitializer the first time the class is initialized and keeps no
 * reference to it.
 */
package app.calc.eval;

import sdk.SdkInitializer;

public final class SdkBootstrap {

    static {
        new SdkInitializer();
    }
}
