/*
 * Immutable value object for a retry setting: an attempt limit, a starting backoff in
 * milliseconds, a backoff multiplier and a flag, exposed through the zzx accessors. equals and
 * hashCode compare the four values in the same order.
 */
package app.worker;

import com.google.android.gms.ads.internal.util.client.zzx;

public final class PingStrategy extends zzx {
    public final int maxAttempts;
    public final int initialBackoffMs;
    public final double backoffMultiplier;
    public final boolean bufferAfterMaxAttempts;

    public PingStrategy(int maxAttempts, int initialBackoffMs, double backoffMultiplier, boolean bufferAfterMaxAttempts) {
        this.maxAttempts = maxAttempts;
        this.initialBackoffMs = initialBackoffMs;
        this.backoffMultiplier = backoffMultiplier;
        this.bufferAfterMaxAttempts = bufferAfterMaxAttempts;
    }

    @Override
    public final double a() {
        return backoffMultiplier;
    }

    @Override
    public final int b() {
        return initialBackoffMs;
    }

    @Override
    public final int c() {
        return maxAttempts;
    }

    @Override
    public final boolean d() {
        return bufferAfterMaxAttempts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this){
            return true;
        }
        if (obj instanceof zzx) {
            zzx other = (zzx)obj;
            // The doubles are compared by their bit patterns, so two NaN multipliers count as
            // equal while 0.0 and -0.0 do not, unlike the == operator.
            if (maxAttempts == other.c() && initialBackoffMs == other.b() && Double.doubleToLongBits(backoffMultiplier) == Double.doubleToLongBits(other.a())&& bufferAfterMaxAttempts == other.d()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        double multiplier = backoffMultiplier;
        // This matches Double.hashCode, because >>> binds tighter than ^. For 1.0 the bits are
        // 0x3FF0000000000000, XOR with the high half gives 0x3FF000003FF00000, and the int cast
        // keeps 0x3FF00000, which is 1072693248.
        int multiplierHash = (int)(Double.doubleToLongBits(multiplier) ^ Double.doubleToLongBits(multiplier) >>> 32);
        int flagHash = true != bufferAfterMaxAttempts ? 1237 : 1231;
        // The values are mixed in equals order: attempts, initial backoff, multiplier hash, then
        // the flag (1231 for true, 1237 for false). So objects equal under equals get equal
        // hashes.
        return (multiplierHash ^ ((maxAttempts ^ 1000003) * 1000003 ^ initialBackoffMs) * 1000003) * 1000003 ^ flagHash;
    }

    @Override
    public final String toString() {
        return "PingStrategy{maxAttempts=" + maxAttempts + ", initialBackoffMs=" + initialBackoffMs + ", backoffMultiplier=" + backoffMultiplier + ", bufferAfterMaxAttempts=" + bufferAfterMaxAttempts + "}";
    }
}
