// Stand-in for Firebase A/B testing's component registrar (Firebase is not served here), under the
// obfuscated name of its component factory: the app never registers Firebase components.
package com.google.firebase.abt.component;

import components.ComponentContainer;

public class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        throw new IllegalStateException("Firebase A/B testing is not available");
    }
}
