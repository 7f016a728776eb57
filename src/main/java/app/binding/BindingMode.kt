/*
 * The single mode that BindingFactory carries.
 */
package app.binding

enum class BindingMode {
    DEFAULT
}
