// Stand-in for a renamed internal of Firebase A/B testing (its exception; Firebase is not served
// here).
package experiments;

public class ExperimentException extends Exception {
}
