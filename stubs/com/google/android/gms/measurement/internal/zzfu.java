// Stand-in for an obfuscated Google measurement SDK internal (no served package has it under this
// name): a marker interface that app.delegates.SquareRootHelper implements; it declares no members.
package com.google.android.gms.measurement.internal;

public interface zzfu {
}
