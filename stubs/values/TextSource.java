// Stand-in for a renamed internal of a library the app shipped with (no served package has it under
// this name): something that gives a text, as TaggedDelegate does.
package values;

public interface TextSource {
    String getText();
}
