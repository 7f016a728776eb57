// Stand-in for a renamed internal of an ad SDK (the info of one loaded ad: its event and settings
// data and its log sink; no served package has it under this name). Ads never fill here.
package ad.view;

public class AdInfo {
    public Object events;
    public Object settings;
    public LogSink logger = LogSink.DEFAULT;
}
