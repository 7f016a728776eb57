// Stand-in for a renamed internal of the myTarget ad SDK the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package events

/** An event a view hands to its helper. */
interface UiEvent
