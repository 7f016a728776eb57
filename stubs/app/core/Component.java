// Stand-in for a renamed internal of the SDKs' app-check result (not served): the error that a token
// result may carry; app.di.ComponentInfo returns it.
package app.core;

public class Component {
}
