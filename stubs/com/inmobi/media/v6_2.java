// Stand-in for one of the InMobi ad SDK's obfuscated internals (not served); ads never fill here.
package com.inmobi.media;

public class v6_2 {
    public static void a(v6_2 target, int index) {
    }

    public static void b(v6_2 target, String value) {
    }

    public static void c(v6_2 target, String first, String second) {
    }

    public static void d(v6_2 target, String first, String second) {
    }

    public static void e(v6_2 target, String first, String second) {
    }

    public static void f(v6_2 target, String first, String second) {
    }
}
