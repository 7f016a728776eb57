/*
 * Immutable record pairing a key id with its display label and expression string.
 */
package app.calc.keys

class KeyInfo(val id: Int, val label: String, val expression: String) {

}
