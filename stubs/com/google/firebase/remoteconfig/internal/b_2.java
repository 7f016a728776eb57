// Stand-in for Firebase remote config's obfuscated config container (Firebase is not served here):
// just its experiments. Offline no config is ever fetched.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class b_2 {
    public JSONArray d = new JSONArray();
}
