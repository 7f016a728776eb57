// Stand-in for an obfuscated internal of the reCAPTCHA SDK (not served): the size of a protobuf
// varint; only a branch that no job runs names it.
package com.google.android.recaptcha.internal;

public final class zzhh {
    /** Number of bytes that value takes as an unsigned varint. */
    public static int zzy(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
