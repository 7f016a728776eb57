// Stand-in for a renamed internal of Firebase common (a consumer of heart beats; Firebase is not
// served here).
package app.heartbeat;

public interface HeartBeatListener {
}
