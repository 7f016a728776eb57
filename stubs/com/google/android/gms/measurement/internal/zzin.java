// Stand-in for an obfuscated Google measurement SDK internal (no served package has it under this
// name): reads a consent setting from its one-character code, as SquareRootHelper.fromSymbol does.
package com.google.android.gms.measurement.internal;

public final class zzin {
    private zzin() {
    }

    /** The setting with this code; an unknown code is UNINITIALIZED. */
    public static zzim b(char code) {
        for (zzim value : zzim.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return zzim.UNINITIALIZED;
    }
}
