// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served): the telemetry control
// info an ad intent may carry. Ads never fill here, so no intent carries one.
package com.inmobi.media;

public class R6_2 {
}
