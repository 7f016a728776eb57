// Stand-in for the InMobi ad SDK's ad meta info (not served). Ads never fill here.
package com.inmobi.ads;

public class AdMetaInfo {
}
