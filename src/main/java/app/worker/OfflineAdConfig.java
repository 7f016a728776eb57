/*
 * Immutable value object that carries two integer prerequisites and one flag through the zzw
 * accessors. Equality, hashing and toString all cover the same three values.
 */
package app.worker;

import com.google.android.gms.ads.internal.util.client.zzw;

public final class OfflineAdConfig extends zzw {
    public final int impressionPrerequisite;
    public final int clickPrerequisite;
    public final boolean notificationFlowEnabled;

    public OfflineAdConfig(int impressionPrerequisite, int clickPrerequisite, boolean notificationFlowEnabled) {
        this.impressionPrerequisite = impressionPrerequisite;
        this.clickPrerequisite = clickPrerequisite;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }

    @Override
    public final int a() {
        return clickPrerequisite;
    }

    @Override
    public final int b() {
        return impressionPrerequisite;
    }

    @Override
    public final boolean c() {
        return notificationFlowEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this){
            return true;
        }

        if (obj instanceof zzw) {
            zzw other = (zzw)obj;
            if (impressionPrerequisite == other.b() && clickPrerequisite == other.a() && notificationFlowEnabled == other.c()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The integers are mixed in the order impression, then click, with the multiplier 1000003.
        // The flag adds 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
        return (true != notificationFlowEnabled ? 1237 : 1231) ^ ((impressionPrerequisite ^ 1000003) * 1000003 ^ clickPrerequisite) * 1000003;
    }

    @Override
    public final String toString() {
        return "OfflineAdConfig{impressionPrerequisite=" + impressionPrerequisite + ", clickPrerequisite=" + clickPrerequisite + ", notificationFlowEnabled=" + notificationFlowEnabled + "}";
    }
}
