/*
 * An immutable holder that passes seven collaborators around together, all set once in the
 * constructor. The trackers list is stored as the same reference the caller passes in, so later
 * changes to that list show through this object.
 */
package ad.view;

import android.content.Context;

import java.util.ArrayList;

import remoteconfig.DelegatingCallback;

public final class AdSession {


    public final com.my.target.X_2 settings;


    public final com.my.target.K_2 adSlot;

    public final ArrayList trackers;

    public final TrackerFactory assetCache;

    public final ImageLoader imageLoader;

    public final Context context;

    public final DelegatingCallback resolver;

    /**
     * Stores each argument as given, with no null checks.
     */
    public AdSession(com.my.target.X_2 settings, com.my.target.K_2 adSlot, ArrayList trackers, TrackerFactory assetCache, ImageLoader imageLoader, Context context, DelegatingCallback resolver) {

        this.settings = settings;
        this.adSlot = adSlot;
        this.trackers = trackers;
        this.assetCache = assetCache;
        this.imageLoader = imageLoader;
        this.context = context;
        this.resolver = resolver;
    }
}
