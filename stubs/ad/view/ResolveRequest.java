// Stand-in for a renamed internal of an ad SDK (a request to resolve an ad's click URL; no served
// package has it under this name). Ads never fill here, so none is made.
package ad.view;

import android.content.Context;

public class ResolveRequest {
    public Object owner;
    public AdInfo adInfo;
    public Context target;
    public String url;
}
