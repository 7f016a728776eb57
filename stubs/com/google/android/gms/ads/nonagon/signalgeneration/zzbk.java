// Stand-in for an obfuscated Google ads SDK internal (no served package has it under this name);
// only a branch that no job runs names it: the signals a request produced, which TaggedDelegate
// hands on. It has no members that the app reads.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzbk {
}
