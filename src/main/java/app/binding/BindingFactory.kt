package app.binding

/** How a screen's view binding is created; screens use the default. */
class BindingFactory(val mode: BindingMode)
