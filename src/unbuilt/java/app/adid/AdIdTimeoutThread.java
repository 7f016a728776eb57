/*
 * Acts as a watchdog that starts itself on construction and waits on a one-count latch for up to
 * timeoutMillis. If nobody counts the latch down in time, or the wait is interrupted, it calls zza
 * on the client if the client is still reachable, then sets finished.
 */
package app.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Thread that ensures time out limit for logic that fetches advertising id.
 */
@VisibleForTesting
public final class AdIdTimeoutThread extends Thread {

    /**
     * Held weakly so the watchdog does not keep the client alive; once it is collected, no call is
     * made and finished stays false.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    public final CountDownLatch startedLatch;
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMillis = timeoutMillis;
        startedLatch = new CountDownLatch(1);
        finished = false;
        // start() comes last so every field is assigned before run reads it.
        start();
    }

    /* Shuts the client down unless the latch is released before the timeout.
     */
    @Override
    public final void run() {
        AdvertisingIdClient client;
        try {
            if (!startedLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                client = clientRef.get();
                if (client != null) {
                    client.zza();
                    finished = true;
                }
            }
        } catch (InterruptedException e) {
            client = clientRef.get();
            if (client != null) {
                client.zza();
                finished = true;
            }
        }
    }
}
