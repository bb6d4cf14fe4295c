/*
 * Replacement for the maker's FIPS HTTPS client (not served by any registry): it posts with the
 * JDK's HttpURLConnection, over http or https, in the XML of CoreXstream.
 */
package com.garvilia.fipsnss;

import com.garvilia.coreutil.xstream.CoreXstream;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FipsUtil {

    /**
     * Posts o as XML to url and returns the answer decoded the same way. A failed post, an HTTP
     * error included, throws.
     */
    public static Object doFipsPost(String url, Object o) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (Writer w = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8)) {
            CoreXstream.getXStream().toXML(o, w);
        }
        try (Reader r = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
            return CoreXstream.getXStream().fromXML(r);
        } finally {
            conn.disconnect();
        }
    }
}
