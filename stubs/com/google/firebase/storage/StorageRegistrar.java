// Stand-in for Firebase Storage's component registrar (Firebase is not served here), under the
// obfuscated name of its component factory: the app never registers Firebase components.
package com.google.firebase.storage;

import components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        throw new IllegalStateException("Firebase Storage is not available");
    }
}
