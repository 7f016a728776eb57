// Stand-in for a renamed internal of Firebase common (the library-version component and its value
// extractor; Firebase is not served here).
package platform;

import android.content.Context;

public class VersionInfo {
    public interface Extractor {
        String getInstallerSource(Context context);
    }
}
