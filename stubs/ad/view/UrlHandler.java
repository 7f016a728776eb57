// Stand-in for a renamed internal of an ad SDK (the opener of an ad's resolved click URL and the set
// of ads with a click in progress; no served package has it under this name). Ads never fill here,
// so no URL is ever opened.
package ad.view;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class UrlHandler {
    public static final Set<AdInfo> active = new HashSet<>();

    private UrlHandler() {
    }

    public static void open(AdInfo adInfo, Context target, String url) {
    }
}
