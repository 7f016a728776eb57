// Stand-in for a renamed internal of an ad SDK (the log sink an ad slot writes to; no served
// package has it under this name): the default sink that AdSlot takes and its log call.
package ad.view;

public class LogSink {
    public static final LogSink DEFAULT = new LogSink();

    public void log(int level, int kind, int code, String message) {
    }
}
