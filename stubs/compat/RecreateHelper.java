// Stand-in for the internals of AndroidX core's activity recreator (the served class is package
// private): the reflective handles that app.dispatch.DispatchRunnable uses below API 28. They are
// looked up only there; on API 28 and up (the app's platform here) a plain recreate() runs, so
// they stay null and the reflective path gives up.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Method relaunchMethod;

    public static Method stopActivityMethod;

    public static Method stopActivityFallback;

    public static Field tokenField;

    public static Field mainThreadField;

    private RecreateHelper() {
    }

    /** Watches the activity that is being recreated until the relaunch is done. */
    public static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        public Object token;

        public Activity activity;

        public LifecycleWatcher(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (activity == a) {
                activity = null;
            }
        }
    }
}
