// Stand-in for an obfuscated internal of the sign-in SDK (not served): a multi-factor enrollment
// record; only a branch that no job runs names it.
package com.google.android.gms.internal.firebase_auth_api;

public class zzafq {
    private String uid;
    private Object totpInfo;
    private long enrolledAt;
    private String displayName;
    private String phoneInfo;

    public String zza() { return uid; }
    public Object zzb() { return totpInfo; }
    public long zzc() { return enrolledAt; }
    public String zzd() { return displayName; }
    public String zze() { return phoneInfo; }
}
