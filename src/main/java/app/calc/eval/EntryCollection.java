/*
 * Holds an ordered, growable list of key and value string pairs in the public entries field. Entry
 * is an inner class, so each Entry must be created through an enclosing EntryCollection instance.
 */
package app.calc.eval;

import java.util.ArrayList;

public final class EntryCollection {
    public final ArrayList<Entry> entries = new ArrayList<>();

    public final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
