// Stand-in for an obfuscated myTarget SDK internal (no served package has it); only a branch that
// no job runs names it (app.listeners.ClickDispatcher): just the listener type it reads.
package com.my.target;

public class T_2 {
    public interface a_2 {
    }
}
