/*
 * Holds the settings and state of one ad placement: its id and URL, flags for enabled and visible,
 * a view counter, a media cache and a thread-synchronized table of stat entries looked up by name.
 */
package ad.view;

import cache.MediaCache;
import stats.StatEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdSlot {
    public final int maxWidth;

    public final MediaCache mediaCache = new MediaCache();

    public volatile String slotUrl;

    public int slotId;

    public int viewCount;

    public final Map statsByName;

    public boolean enabled;

    public LogSink logger;

    public boolean visible;

    public String name;

    public AdSlot(int id, String slotUrl) {
        slotId = id;
        this.slotUrl = slotUrl;
        statsByName = Collections.synchronizedMap(new HashMap());
        enabled = true;
        maxWidth = 360;
        viewCount = 0;
        logger = LogSink.DEFAULT;
        visible = true;
    }

    /**
     * The name is lower-cased before lookup, so an entry is found only if it was stored under a
     * lower-case key; a null name throws.
     */
    public final StatEntry getStat(String statName) {
        return (StatEntry) statsByName.get(statName.toLowerCase());
    }
}
