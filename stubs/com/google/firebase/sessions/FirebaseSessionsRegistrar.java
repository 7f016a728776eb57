// Stand-in for the session SDK's component registrar (not served): it builds no component here.
package com.google.firebase.sessions;

import components.ComponentLookup;

public class FirebaseSessionsRegistrar {
    public static Object c(ComponentLookup container) {
        return null;
    }
}
