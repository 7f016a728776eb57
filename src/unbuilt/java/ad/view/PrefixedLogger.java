/*
 * Builds dotted and indexed prefixes for log messages and writes the prefixed lines to a shared
 * sink; child and index each return a new logger and leave the current prefix unchanged.
 */
package ad.view;

import app.bundle.UtilityRestorer;

public final class PrefixedLogger {
    public final static PrefixedLogger ROOT = new PrefixedLogger(LogSink.DEFAULT);
    public final LogSink sink;
    public final String prefix;

    public PrefixedLogger(LogSink sink) {
        this.sink = sink;
        this.prefix = "";
    }

    public PrefixedLogger(LogSink sink, String prefix) {
        this.sink = sink;
        this.prefix = prefix;
    }

    public final PrefixedLogger child(String tag) {
        // An empty prefix yields the tag alone; otherwise a dot joins them, so child "a" then
        // child "b" gives "a.b".
        String childPrefix = prefix.isEmpty()
                ? tag
                : UtilityRestorer.concatThreeStrings(prefix, ".", tag);
        return new PrefixedLogger(sink, childPrefix);
    }

    public final PrefixedLogger index(int i) {
        String indexedPrefix = prefix + "[" + i + "]";
        return new PrefixedLogger(sink, indexedPrefix);
    }

    public final void log(int level, String msg) {
        String prefixedMsg = prefixed(msg);
        sink.write(0, level, prefixedMsg);
    }

    /**
     * Joins the prefix and the message with ": ", and drops the separator when either side is
     * empty; for example, "a.b[2]" with "x" gives "a.b[2]: x".
     */
    public final String prefixed(String suffix) {
        String localPrefix = prefix;
        String result;
        if (localPrefix.isEmpty()) {
            result = suffix;
        } else if (suffix.isEmpty()) {
            result = localPrefix;
        } else {
            result = UtilityRestorer.concatThreeStrings(localPrefix, ": ", suffix);
        }
        return result;
    }
}
