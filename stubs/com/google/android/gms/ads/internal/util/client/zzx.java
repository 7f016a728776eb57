// Stand-in for one of the Google Mobile Ads SDK's obfuscated internals (the SDK is not in the
// build): the ping retry settings type; only the getters its subclass overrides.
package com.google.android.gms.ads.internal.util.client;

public abstract class zzx {
    public abstract double a();

    public abstract int b();

    public abstract int c();

    public abstract boolean d();
}
