package com.pf.common.e;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostnameVerifier implements HostnameVerifier  {
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Treats as an IP address anything with a colon and only hex, colon or dot characters, or only
     * digits and dots. "1.2" counts as an IP.
     */
    private static final Pattern IP_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private CertHostnameVerifier() { }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean verified = false;
        try {
            // Only the first peer certificate is checked. An SSLException, including an unverified
            // peer, yields false.
            verified = verifyCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) { }
        return verified;
    }

    public boolean verifyCertificate(String hostname, X509Certificate certificate) {
        return isIpAddress(hostname) ? matchIpSan(hostname, certificate) : matchDnsSan(hostname, certificate);
    }

    static boolean isIpAddress(String hostname) {
        return IP_PATTERN.matcher(hostname).matches();
    }

    private boolean matchIpSan(String hostname, X509Certificate certificate) {
        boolean verified = false;
        // SAN type 7 is iPAddress in X509Certificate.getSubjectAlternativeNames.
        List<String> altNames = getSubjectAltNames(certificate, 7);
        int altNameSize = altNames.size();
        for (int i = 0; i < altNameSize; i++) {
            // Compared as text, ignoring case; address forms are not normalized.
            if (hostname.equalsIgnoreCase(altNames.get(i))) {
                verified = true;
                break;
            }
        }
        return verified;
    }

    private boolean matchDnsSan(String hostname, X509Certificate certificate) {
        // Locale.US keeps lower-casing independent of the device locale.
        hostname = hostname.toLowerCase(Locale.US);
        boolean hadDns = false;
        // SAN type 2 is dNSName.
        List<String> altNames = getSubjectAltNames(certificate, 2);
        int altNameSize = altNames.size();
        for (int i = 0; i < altNameSize; i++) {
            if (matchHostname(hostname, altNames.get(i))) {
                return true;
            }
            // Any DNS SAN, even one that does not match, disables the CN fallback.
            hadDns = true;
        }
        // used only when there is no SAN DNS in the certificate
        if (!hadDns) {
            X500Principal principal = certificate.getSubjectX500Principal();
            // RFC2818, section 3.1
            DistinguishedNameParser parser = new DistinguishedNameParser(principal);
            // Uses the first CN in the subject.
            String cn = parser.findValue("cn");
            if (cn != null) {
                return matchHostname(hostname, cn);
            }
        }
        return false;
    }

    /**
     * Extracts a list of Subject Alternative Name values corresponding to the {@code type}
     * parameter from {@link X509Certificate#getSubjectAlternativeNames()}.
     *
     * @param certificate certificate with altnames
     * @param type alternative name type, specified by an {@link Integer} as specified in
     *         {@link X509Certificate#getSubjectAlternativeNames()}.
     * @return list of requested alternative names
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                // Never returns null; a certificate without the extension yields an empty list.
                return Collections.emptyList();
            }
            Iterator<List<?>> it = subjectAltNames.iterator();
            while (it.hasNext()) {
                List<?> altName = it.next();
                // Each entry is [Integer type, value]; malformed entries are skipped.
                if (altName == null || altName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) altName.get(0);
                if (altNameType == null || altNameType != type) {
                    continue;
                }
                // For types 2 and 7 the value is a String.
                String altSubject = (String) altName.get(1);
                if (altSubject != null) {
                    result.add(altSubject);
                }
            }
        } catch (CertificateParsingException ignored) {
            // An unparsable extension counts as having no names, so DNS matching falls back to the
            // CN.
            return Collections.emptyList();
        }
        return result;
    }

    /**
     * Returns true iff "hostname" matches the domain name pattern such as "*.android.com".
     *
     * @param hostname lower-case host name.
     * @param pattern domain name pattern from certificate. May be a wildcard pattern such as
     *        "*.android.com".
     */
    private boolean matchHostname(String hostname, String pattern) {
        // if hostname or pattern is invalid.
        if (hostname == null
                || hostname.length() == 0
                || hostname.startsWith(".")
                || hostname.endsWith("..")
                || pattern == null
                || pattern.length() == 0
                || pattern.startsWith(".")
                || pattern.endsWith("..")) {
            // Rejects empty names, a leading dot, and a trailing "..".
            return false;
        }

        // normalize hostname and pattern
        if (!hostname.endsWith(".")) {
            // Appending the dot makes "a.com" and "a.com." compare equal.
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }

        // Only the pattern is lowered here; the hostname must already be lower-case.
        pattern = pattern.toLowerCase(Locale.US);

        /*
         * if pattern does not contain any wildcard chars (*), then the hostname needs to exactly
         * match the cert name.
         */
        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }

        /*
         * if pattern does not start with *. or pattern has a * in other than first level
         * then return false.
         */
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // Only a single "*." prefix is accepted; "f*.com" and "*.*.com" are refused.
            return false;
        }

        if (hostname.length() < pattern.length()) {
            // Guarantees the wildcard covers at least one character.
            return false;
        }

        // a bare "*." pattern is rejected
        if ("*.".equals(pattern)) {
            // Also catches a pattern that was just "*" before the dot was appended.
            return false;
        }

        // now check that wildcard matches a complete label.

        String patternTail = pattern.substring(1); // suffix
        if (hostname.endsWith(patternTail)) {
            // get index of the suffix start.
            int suffixIndex = hostname.length() - patternTail.length();

            // the wildcard must not span more than one label
            if (suffixIndex > 0 && hostname.lastIndexOf('.', suffixIndex - 1) != -1) {
                // A dot before the suffix means the wildcard would span more than one label.
                return false;
            }
            return true;
        }

        return false;
    }
}
