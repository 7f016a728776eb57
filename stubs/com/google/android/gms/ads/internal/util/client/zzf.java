// Stand-in for one of the Google Mobile Ads SDK's obfuscated internals (the SDK is not in the
// build): the listener a ping thread is handed.
package com.google.android.gms.ads.internal.util.client;

public interface zzf {
}
