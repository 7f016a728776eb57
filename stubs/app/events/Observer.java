// Stand-in for the optimizer's marker interface of the data handed to a solver (renamed; no served
// package has it under this name): it declares nothing, app.listener.NoOpListener only implements it.
package app.events;

public interface Observer {
}
