// Stand-in for the error of an app-check token result of Firebase (renamed; Firebase App Check is
// not served here). Offline no token is ever fetched, so none is ever built.
package app.core;

public class Component {
}
