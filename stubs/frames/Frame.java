// Stand-in for a renamed internal of a library the app shipped with (no served package has it under
// this name): one frame of a chain that SquareRootHelper.hasNested walks.
package frames;

public interface Frame {
    void inspect();
}
