/*
 * Builds the heartbeat header string from the controller's store. While holding the controller's
 * lock it takes the stored records, drops old ones, and writes each record as an object with agent
 * and dates into a JSON payload that also carries version "2". The payload text is then gzipped
 * and Base64-encoded, and the encoded text is returned.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatJsonTask implements Callable {
    public final HeartBeatController controller;

    public HeartBeatJsonTask(HeartBeatController heartBeatController) {
        this.controller = heartBeatController;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        HeartBeatController heartBeatController = this.controller;
        // Locking on the controller makes the read and the removal of old records one step for any
        // other code that synchronizes on the same controller.
        synchronized (heartBeatController) {
            HeartBeatData data = (HeartBeatData) heartBeatController.store.get();
            ArrayList records = data.getRecords();
            data.removeOldRecords();
            JSONArray heartBeats = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                HeartBeatRecord record = (HeartBeatRecord) records.get(i);
                JSONObject entry = new JSONObject();
                entry.put("agent", record.getUserAgent());
                entry.put("dates", new JSONArray(record.getUsedDates()));
                heartBeats.put(entry);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartBeats);
            payload.put("version", "2");
            // The streams close before output is read: closing the gzip stream writes its trailer
            // and closing the Base64 stream flushes the last partial group, so reading output
            // inside the try block would give truncated text.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // gzip the JSON, then Base64-encode it (flags 11 = NO_PADDING | NO_WRAP | URL_SAFE)
            try (Base64OutputStream base64Stream = new Base64OutputStream(output, 11);
                 OutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                gzipStream.write(payload.toString().getBytes("UTF-8"));
            }
            // Base64 output is plain ASCII, so decoding it as UTF-8 gives the encoded text
            // unchanged.
            return output.toString("UTF-8");
        }
    }
}
