// Stand-in for a renamed internal of the media player the app shipped with (the runnable that hands
// a posted update to the player's listener; no served package has it under this name). The app
// plays no media, so no update is ever posted.
package app.dispatch2;

public final class ResultReceiver2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ResultReceiver2(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
    }
}
