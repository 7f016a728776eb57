// Stand-in for a renamed internal of the myTarget ad SDK the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package app.dispatch

/** A helper that tasks are dispatched to. */
interface TaskDispatcher
