// Stand-in for a renamed internal of Firebase common (its base exception; Firebase is not served
// here).
package core;

public class CoreException extends Exception {
    public CoreException(String message) {
        super(message);
    }
}
