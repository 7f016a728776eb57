/*
 * Contract for startup units: classes from getDependencies are created before create runs.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);
    List<Class<? extends Initializer<?>>> getDependencies();
}
