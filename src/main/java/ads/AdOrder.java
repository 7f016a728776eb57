package ads;

import base.AdRequestConfig;

import android.text.TextUtils;

/**
 * Ad order settings.
 */
public final class AdOrder {
    public final String key;
    public final AdRequestConfig settings;
    public final String order;

    /**
     * Constructor.
     *
     * @param key key
     * @param order order
     * @param settings ads config
     */
    public AdOrder(String key, String order, AdRequestConfig settings) {
        // An empty or null order is rejected at construction, so order is never empty afterward.
        // Key and settings are not checked.
        if (TextUtils.isEmpty(order)) {
            throw new IllegalArgumentException(
                    "Please set ADRequestList.ORDER_NULL as param.");
        }
        this.key = key;
        this.settings = settings;
        this.order = order;
    }
}
