// Stand-in for one of the Google Mobile Ads SDK's obfuscated internals (the SDK is not in the
// build): the offline-ad settings type; only the getters its subclass overrides.
package com.google.android.gms.ads.internal.util.client;

public abstract class zzw {
    public abstract int a();

    public abstract int b();

    public abstract boolean c();
}
