/*
 * Contract for objects that write themselves as JSON through an android.util.JsonWriter, passing
 * any IOException on to the caller.
 */
package app.worker;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonSerializable {
    void write(JsonWriter writer) throws IOException;
}
