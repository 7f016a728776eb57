package app.stats

/**
 * The success listener that hands a task's result to its adapter (kind 2: an update callback
 * adapter) is [DelegatingCallbacks], whose onSuccess does just that; this is its other name.
 */
typealias TaskListenerAdapter = DelegatingCallbacks
