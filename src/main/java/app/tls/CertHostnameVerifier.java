/*
 * Decides whether a TLS peer certificate covers a requested host by reading the certificate's
 * subject alternative names. verify takes the first certificate of the session's peer chain and
 * passes it to verifyHostname. verifyHostname compares IP literals exactly, ignoring case, against
 * IP entries, and matches other names against DNS entries with verifyHostName, which also handles
 * wildcards. altNamesOfType filters the alternative names by type code, and allAltNames joins the
 * IP and DNS lists. The class keeps no fields, so the one shared INSTANCE serves every caller.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import android.util.Patterns;

public final class CertHostnameVerifier implements HostnameVerifier {

    /**
     * Type codes as X509Certificate.getSubjectAlternativeNames reports them in the first element
     * of each entry: 2 marks a DNS name and 7 an IP address.
     */
    public static final int DNS_NAME = 2;

    public static final int IP_NAME = 7;

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * IP entries come first, then DNS entries, and the list is sized to hold both exactly. An
     * unreadable extension gives an empty list.
     */
    public static ArrayList allAltNames(X509Certificate certificate) {
        List<String> altIpa = altNamesOfType(certificate, IP_NAME);
        List<String> altDns = altNamesOfType(certificate, DNS_NAME);
        ArrayList allSubjectAltNames = new ArrayList(altIpa.size() + altDns.size());
        allSubjectAltNames.addAll(altIpa);
        allSubjectAltNames.addAll(altDns);
        return allSubjectAltNames;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list whose first element is the type code
     * and whose second is the value. Entries shorter than two, entries with a null type or null
     * value, and entries of another type are skipped.
     */
    public static List<String> altNamesOfType(X509Certificate certificate, int type) {
        ArrayList altNames = new ArrayList();
        try {
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            // A certificate without the extension yields an empty list rather than null, so
            // callers can iterate without a check.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            Iterator it = subjectAltNames.iterator();
            while (it.hasNext()) {
                List altSubjectName = (List) it.next();
                if (altSubjectName != null && altSubjectName.size() >= 2) {
                    Integer altNameType = (Integer) altSubjectName.get(0);
                    if (altNameType != null && altNameType.intValue() == type) {
                        String altName = (String) altSubjectName.get(1);
                        if (altName != null) {
                            altNames.add(altName);
                        }
                    }
                }
            }
            return altNames;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        Iterator it;
        String pattern;
        // IP literals are compared only with IP entries, never with DNS entries or wildcards.
        if (Patterns.IP_ADDRESS.matcher(hostname).matches()) {
            List altIpa = altNamesOfType(certificate, IP_NAME);

            for (int i = 0; i < altIpa.size(); i++) {
                if (hostname.equalsIgnoreCase((String) altIpa.get(i))) {
                    return true;
                }
            }
        } else {
            // Lowercasing under Locale.US keeps locale-specific case rules from altering ASCII
            // host names; patterns get the same treatment inside verifyHostName.
            String hostName = hostname.toLowerCase(Locale.US);

            it = altNamesOfType(certificate, DNS_NAME).iterator();
            while (it.hasNext()) {
                pattern = (String) it.next();
                if (verifyHostName(hostName, pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both names are first made to end in exactly one dot, so "example.com" and "example.com."
     * compare equal. A wildcard is accepted only as the whole leftmost label, and it matches
     * exactly one label. For "*.example.com" the suffix is ".example.com.". Host "a.example.com."
     * leaves the suffix starting at 1 with no dot before it, so it matches. Host
     * "a.b.example.com." leaves the suffix starting at 3 with a dot at 1, so it fails.
     */
    private static boolean verifyHostName(String hostName, String pattern) {
        // Empty names, names with a leading dot and names with a trailing double dot are rejected,
        // for the host and the pattern alike.
        if (hostName != null
                && hostName.length() != 0
                && !hostName.startsWith(".")
                && !hostName.endsWith("..")) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                if (!hostName.endsWith(".")) {
                    hostName = hostName + '.';
                }

                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }

                pattern = pattern.toLowerCase(Locale.US);
                if (!pattern.contains("*")) {
                    return hostName.equals(pattern);
                } else if (pattern.startsWith("*.")
                        && pattern.indexOf(42, 1) == -1
                        && hostName.length() >= pattern.length()
                        && !"*.".equals(pattern)) {
                    String suffix = pattern.substring(1);
                    if (!hostName.endsWith(suffix)) {
                        return false;
                    } else {
                        int suffixStartIndexInHostName = hostName.length() - suffix.length();
                        return suffixStartIndexInHostName <= 0
                                || hostName.lastIndexOf('.', suffixStartIndexInHostName - 1) == -1;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // The first peer certificate is taken as the server's own. A session whose peer was
            // never verified throws an SSLException subtype, and that is reported as no match.
            Certificate[] certificates = session.getPeerCertificates();
            return verifyHostname(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
