// Stand-in for a renamed internal of the crash-report SDK (not served): the folder that holds its
// cached settings, which TaggedDelegate reads.
package storage;

import java.io.File;

public final class SettingsDirectory {
    public final File directory;

    public SettingsDirectory(File directory) {
        this.directory = directory;
    }
}
