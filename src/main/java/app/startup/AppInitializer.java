/*
 * Runs startup initializers once each, in dependency order, against the application context.
 * discoverInitializers collects Initializer classes named in a Bundle into pendingClasses and
 * calls initialize on each. initialize builds an instance reflectively, first recursing into
 * dependencies not yet in initialized, then stores the create result keyed by class. A shared set
 * of in-progress classes turns a dependency loop into an IllegalStateException, which reaches
 * callers wrapped in StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Volatile so a thread that reads a non-null value outside the lock also sees the fully
     * constructed object.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context context;
    /**
     * Maps each finished initializer class to what its create returned; containsKey, not the
     * stored value, marks a class as done.
     */
    public final HashMap initialized;
    /**
     * Kept across calls, so a later discovery also revisits earlier classes, which initialize then
     * skips as already done.
     */
    public final HashSet pendingClasses;

    public AppInitializer(Context context) {
        // Holds the application context instead of the one passed in, so an Activity given here
        // isn't kept by the shared instance.
        this.context = context.getApplicationContext();
        this.pendingClasses = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * The first caller's context is the one stored; later calls ignore their argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // hashSet holds the classes currently being initialized, used to detect dependency cycles
    public final void initialize(Class clazz, HashSet hashSet) {
        Initializer initializer;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                androidx.tracing.Trace.beginSection(clazz.getSimpleName());
            }
            // Example: A depends on B and B on A; initialize(A) adds A, recurses into B, and B's
            // dependency A is found here.
            if (hashSet.contains(clazz)) {
                throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
            }
            if (!this.initialized.containsKey(clazz)) {
                hashSet.add(clazz);
                try {
                    // Needs a no-argument constructor; a missing or failing one surfaces as
                    // StartupException from the catch below.
                    initializer = (Initializer) clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls = (Class) it.next();
                            // Each listed dependency finishes its create before this class's
                            // create runs.
                            if (!this.initialized.containsKey(cls)) {
                                initialize(cls, hashSet);
                            }
                        }
                    }
                    Object create = initializer.create(this.context);
                    // A class leaves the in-progress set only after create succeeds. Any
                    // exception, including a nested cycle error, is rethrown wrapped in
                    // StartupException.
                    hashSet.remove(clazz);
                    this.initialized.put(clazz, create);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                this.initialized.get(clazz);
            }
        } finally {
            Trace.endSection();
        }
    }

    // Bundle keys whose value equals the marker string are initializer class names
    public final void discoverInitializers(Bundle bundle) {
        String string = this.context.getString(2131886124);
        try {
            // A null bundle does nothing.
            if (bundle != null) {
                // One in-progress set is shared by every top-level initialize call below; finished
                // classes are removed from it, so only a real loop trips the cycle check.
                HashSet hashSet = new HashSet();
                Iterator<String> it = bundle.keySet().iterator();
                while (true) {
                    boolean z = false;
                    if (!it.hasNext()) {
                        break;
                    }
                    String next = it.next();
                    if (string.equals(bundle.getString(next, null))) {
                        Class<Initializer> cls = Initializer.class;
                        Class<?> cls2 = Class.forName(next);
                        // Keys naming classes that aren't Initializer subtypes are skipped; a name
                        // whose class can't be loaded aborts the scan with StartupException.
                        if (cls.isAssignableFrom(cls2)) {
                            z = true;
                        }
                        if (z) {
                            this.pendingClasses.add(cls2);
                        }
                    }
                }
                // HashSet order is unspecified, but recursion into dependencies keeps the creation
                // order correct regardless.
                Iterator it2 = this.pendingClasses.iterator();
                while (it2.hasNext()) {
                    initialize((Class) it2.next(), hashSet);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }
}
