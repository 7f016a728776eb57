/*
 * Value type implementing HeartBeatRecord with a user agent and a list of used dates, both held in
 * final fields. The constructor rejects a null user agent. equals accepts any HeartBeatRecord and
 * compares both values through its getters, and hashCode combines the same two fields, so records
 * that are equal hash alike.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult extends HeartBeatRecord {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatRecord) {
            HeartBeatRecord heartBeatRecord = (HeartBeatRecord) obj;
            if (!this.userAgent.equals(heartBeatRecord.getUserAgent()) || !this.usedDates.equals(heartBeatRecord.getUsedDates())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field hash is mixed with the prime 1000003 by XOR and multiplication, so swapping
        // or changing either field usually changes the result.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
