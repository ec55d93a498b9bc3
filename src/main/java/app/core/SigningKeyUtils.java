/*
 * Extracts a public key from signing material in one of two ways. A package Signature can be
 * parsed as an X.509 certificate. An archive file can be read entry by entry, skipping META-INF,
 * so that JarFile verifies each entry and attaches its certificates. getJarPublicKey drives
 * readEntryCertificates with one shared read buffer and requires every entry to carry the same
 * certificate set. Every failure path returns null instead of throwing.
 */
package app.core;

import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public abstract class SigningKeyUtils {
    /**
     * Parses the signature bytes as an X.509 certificate and returns its key. Any exception,
     * including a null signature or bytes that are not a certificate, is logged and turns into a
     * null result.
     */
    public static PublicKey getPublicKey2(Signature signature) {
        ByteArrayInputStream localByteArrayInputStream = null;
        try {
            CertificateFactory localCertificateFactory = CertificateFactory
                    .getInstance("X.509");
            byte[] signatureBytes = signature.toByteArray();
            localByteArrayInputStream = new ByteArrayInputStream(signatureBytes);
            Certificate cert = localCertificateFactory
                    .generateCertificate(localByteArrayInputStream);
            PublicKey pubicKey = cert.getPublicKey();
            return pubicKey;
        } catch (Throwable e) {
            ErrorLogger.log(e);
        } finally {
            if (localByteArrayInputStream != null) {
                try {
                    localByteArrayInputStream.close();
                } catch (IOException e) {

                }
            }

        }
        return null;
    }

    /**
     * Returns null for a null or empty path, for any unsigned entry, for an entry whose
     * certificates differ from the first entry's, or on any exception. Otherwise it returns the
     * key of the first certificate of the first signed entry.
     */
    public static PublicKey getJarPublicKey(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        JarFile jarFile = null;
        try {
            byte[] buffer = new byte[8192];
            jarFile = new JarFile(path);
            Enumeration<JarEntry> enum_ = jarFile.entries();
            Certificate[] certs = null;
            while (enum_.hasMoreElements()) {
                final JarEntry entry = enum_.nextElement();
                // Entries under META-INF hold the signature files themselves and carry no
                // certificates, so checking them would end the scan with null at the next test.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                final Certificate[] localCerts = readEntryCertificates(jarFile, entry, buffer);
                // A single entry without certificates rejects the whole archive.
                if (localCerts == null || localCerts.length == 0) {
                    return null;
                }
                // The first signed entry's certificates become the reference set that every later
                // entry is compared with.
                if (certs == null) {
                    certs = localCerts;
                    continue;
                }
                // Each reference certificate must appear somewhere in the entry's array, and both
                // arrays must have the same length. Reference {A,B} against {B,A} passes; against
                // {A} or {A,C} it returns null.
                for (int certCount = 0; certCount < certs.length; certCount++) {
                    boolean found = false;
                    for (int localCertCount = 0; localCertCount < localCerts.length; localCertCount++) {
                        if (certs[certCount] != null
                                && certs[certCount].equals(localCerts[localCertCount])) {
                            found = true;
                            break;
                        }
                    }
                    if (!found || certs.length != localCerts.length) {
                        return null;
                    }
                }
            }
            if (certs == null || certs.length <= 0) {
                return null;
            }
            // Only the first certificate's key is returned, even when the set holds several.
            return certs[0].getPublicKey();
        } catch (Throwable throwable) {
            return null;
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns the entry's verified certificates, which may be null for an unsigned entry. Returns
     * an empty array when reading fails, after logging the error.
     */
    public static Certificate[] readEntryCertificates(JarFile jarFile, JarEntry jarEntry,
                                                       byte[] buffer) {
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(
                    jarFile.getInputStream(jarEntry));
            // The bytes are thrown away, because JarEntry only reports certificates after its
            // stream has been read to the end. The buffer is overwritten on each read, so one
            // buffer can serve every entry.
            while (true) {
                int readNum = bufferedInputStream.read(buffer, 0, buffer.length);
                if (readNum == -1) {
                    break;
                }
            }
            if (jarEntry != null) {
                return jarEntry.getCertificates();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException ex) {

                }
            }
        }
        return new Certificate[0];
    }
}
