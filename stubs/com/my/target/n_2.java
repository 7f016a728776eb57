// Stand-in for an obfuscated myTarget SDK internal (no served package has it); only a branch that
// no job runs names it (app.listeners.ClickDispatcher): just the listener field it reads.
package com.my.target;

public class n_2 {
    public T_2.a_2 p;
}
