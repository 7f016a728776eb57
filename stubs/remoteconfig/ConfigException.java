// Stand-in for Firebase remote config's exception (renamed; Firebase is not served here).
package remoteconfig;

public class ConfigException extends Exception {
}
