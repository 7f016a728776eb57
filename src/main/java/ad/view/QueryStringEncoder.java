/*
 * Turns a map of string pairs into one Base64 string by writing the pairs as key=value text joined
 * by a separator, compressing it with deflate and Base64-encoding the compressed bytes without
 * line breaks. Entries with a null value are skipped. A value that fails URL encoding is written
 * as empty. A map that is empty or holds only null values still produces the Base64 form of an
 * empty deflate stream, not an empty string.
 */
package ad.view;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import ui.adapter.MyTargetHelper;

public abstract class QueryStringEncoder {

    public static String encode(Map map) throws IOException {
        boolean firstParam = true;
        Map.Entry nextEntry;
        String key;

        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(new Base64OutputStream(byteArrayOutputStream, Base64.NO_WRAP))) {
            Iterator iterator = map.entrySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                nextEntry = (Map.Entry) iterator.next();
                // Despite its name, key holds the entry's value.
                key = (String) nextEntry.getValue();
                if (key != null) {
                    String parameterKey = (String) nextEntry.getKey();
                    String value;
                    try {
                        // Only values are URL-encoded as UTF-8. Keys are written as given, using
                        // the platform's default charset.
                        value = URLEncoder.encode(key, "UTF-8");
                    } catch (Throwable throwable) {
                        MyTargetHelper.logDebug(null, "UrlResolver: Unable to encode url - " + throwable.getMessage());
                        value = "";
                    }
                    if (firstParam) {
                        firstParam = false;
                    } else {
                        // Writes a separator byte before every pair except the first, so that none
                        // leads the output.
                        deflaterOutputStream.write(38);
                    }
                    deflaterOutputStream.write(parameterKey.getBytes());
                    deflaterOutputStream.write(61);
                    deflaterOutputStream.write(value.getBytes());

                }
            }
            // Closing first makes the deflater finish its stream and the Base64 stream write its
            // final bytes. Without this, the buffer would hold truncated output.
            deflaterOutputStream.close();
            // Base64 output is ASCII, so converting it with the default charset keeps the text
            // unchanged.
            return byteArrayOutputStream.toString();
        }
    }
}
