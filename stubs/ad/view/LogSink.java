// Stand-in for a renamed internal of an ad SDK (the log sink an ad slot writes to; no served
// package has it under this name): only the default sink that AdSlot takes.
package ad.view;

public class LogSink {
    public static final LogSink DEFAULT = new LogSink();
}
