// Stands in for an obfuscated SDK internal (E5.k_2) that the rates pre-cache calls before and
// after each fetch; no served package has it, and its call returns nothing to the app.
package E5;

public final class k_2 {
    private k_2() {
    }

    public static void p() {
    }
}
