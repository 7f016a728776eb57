// Stand-in for an obfuscated Google measurement SDK internal (no served package has it under this
// name): a consent setting and the one-character code it is stored as.
package com.google.android.gms.measurement.internal;

public enum zzim {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    zzim(char code) {
        this.code = code;
    }
}
