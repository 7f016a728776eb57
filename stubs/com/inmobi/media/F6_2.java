// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class F6_2 {
}
