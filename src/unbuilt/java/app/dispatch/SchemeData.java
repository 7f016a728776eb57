/*
 * Holds a scheme's UUID, its data bytes and a secure flag in final fields; the byte array is
 * stored as given and stays shared with the caller.
 */
package app.dispatch;

import t0.A_2;

import java.util.UUID;

public final class SchemeData implements w0.a_2 {
    /**
     * Computed once at class initialization by comparing A_2.c and A_2.d against fixed strings.
     */
    public static final boolean isAmazonFireTv = "Amazon".equals(A_2.c) && ("AFTM".equals(A_2.d) || "AFTB".equals(A_2.d));
    public final byte[] data;
    public final boolean secure;
    public final UUID uuid;

    public SchemeData(UUID uuid, byte[] data, boolean secure) {
        this.uuid = uuid;
        this.data = data;
        this.secure = secure;
    }
}
