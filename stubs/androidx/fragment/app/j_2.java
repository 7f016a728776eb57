// Stand-in for an obfuscated class that the shrinker put in this package (no served package has it
// under this name): a frame that links to the next one in v, as SquareRootHelper.hasNested reads it.
package androidx.fragment.app;

import frames.Frame;

public abstract class j_2 implements Frame {
    public Frame v;
}
