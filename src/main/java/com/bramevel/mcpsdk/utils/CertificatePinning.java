/*
 * Prepares an HttpsURLConnection according to the "sslVal" mode held in PageCache. In mode
 * SSL_TWO_WAY it builds a socket factory from the cached client and server certificates. In mode
 * SSL_PINNING with a non-empty pin set, it installs a socket factory backed by the system trust
 * store, then checks the server's verified chain against SHA-256 public-key pins. Any other mode
 * leaves the connection untouched. pinCertificates is the only public entry; the private helpers
 * do the trust setup, chain verification and hashing.
 */
package com.bramevel.mcpsdk.utils;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import com.bramevel.mcpsdk.cache.PageCache;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificatePinning {
    /**
     * Hashes the encoded public key of each verified certificate with SHA-256 and Base64-encodes
     * the digest without line breaks. It returns at the first digest found in sha256Pins. If
     * nothing matches, or the chain fails verification, it throws SSLPeerUnverifiedException
     * listing every hashed certificate. Example: for a three-certificate chain where only the
     * second matches, two hashes are computed, then the method returns.
     */
    @SuppressLint("LongLogTag")
    private static void verifyPins(X509TrustManagerExtensions x509TrustManagerExtensions, HttpsURLConnection httpsUrlConnection, Set<String> sha256Pins) throws SSLPeerUnverifiedException {
        StringBuilder chainBuilder = new StringBuilder();
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

            for (X509Certificate cert : getVerifiedCertificates(x509TrustManagerExtensions, httpsUrlConnection)) {
                byte[] publicKey = cert.getPublicKey().getEncoded();
                sha256.update(publicKey, 0, publicKey.length);
                // digest() also resets the MessageDigest, so reusing one instance still gives each
                // certificate its own independent hash.
                String pin = Base64.encodeToString(sha256.digest(), Base64.NO_WRAP);
                // Only certificates hashed before a match or failure are recorded, so the error
                // text shows exactly what was compared.
                chainBuilder.append("    sha256/").append(pin).append(" : ").append(cert.getSubjectDN().toString()).append("\n");
                if (sha256Pins.contains(pin)) {
                    return;
                }
            }
        } catch (NoSuchAlgorithmException | SSLException e) {
            // Verification or algorithm failures are only logged here; control then falls through
            // to the throw below, so they are still reported as a pinning failure.
            Methods.logException("Exception: ", e);
        }

        throw new SSLPeerUnverifiedException("Certificate pinning failure\n" + "  Peer certificate chain:\n" + chainBuilder);

    }

    /**
     * Has the platform trust manager validate the server's certificates for the URL's host and
     * returns the chain it validated, which is what verifyPins hashes.
     */
    private static List<X509Certificate> getVerifiedCertificates(X509TrustManagerExtensions x509TrustManagerExtensions, HttpsURLConnection conn) throws SSLException {
        Certificate[] certificates = conn.getServerCertificates();
        // Copies the Certificate[] into a typed X509Certificate[], which the trust check requires;
        // a non-X.509 element would make the copy throw.
        X509Certificate[] x509Certificates = java.util.Arrays.copyOf(certificates, certificates.length, X509Certificate[].class);
        String hostname = conn.getURL().getHost();
        try {
            return x509TrustManagerExtensions.checkServerTrusted(x509Certificates, "RSA", hostname);
        } catch (CertificateException e) {
            // Wrapping CertificateException in SSLException lets verifyPins handle a failed trust
            // check in its single catch.
            throw new SSLException(e);
        }
    }


    /**
     * Returns normally either when a pin matched or when the current mode does no pinning. In
     * pinning mode, a null or empty pin set skips all checks and leaves the connection as it was.
     */
    public static void pinCertificates(Set<String> sha256Pins, HttpsURLConnection httpsUrlConnection) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, SSLPeerUnverifiedException
    {
        if(SdkConstants.Constants.SSL_TWO_WAY.equalsIgnoreCase(PageCache.getInstance().get("sslVal")))
        {
            setupClientSsl(httpsUrlConnection);
        }
        else if(SdkConstants.Constants.SSL_PINNING.equalsIgnoreCase(PageCache.getInstance().get("sslVal")))
        {
            if( sha256Pins != null && !sha256Pins.isEmpty())
            {
                X509TrustManagerExtensions x509TrustManagerExtensions = createTrustExtensions(httpsUrlConnection);
                verifyPins(x509TrustManagerExtensions, httpsUrlConnection, sha256Pins);
            }
        }
    }


    /**
     * Builds a PKCS12 client credential from the cached certificate and password. The cached
     * server certificate string is split on a one-character separator into several certificates.
     * Each one is loaded into an empty in-memory keystore used as the trust source. The socket
     * factory is installed only if that keystore yields exactly one X509TrustManager; any
     * exception is logged and the connection keeps its previous factory.
     */
    private static void  setupClientSsl(HttpsURLConnection httpsUrlConnection)
    {
        CertificateData clientCert = new CertificateData.Builder().setCertificate(PageCache.getInstance().get("clientCertificateKey")).setPassword(PageCache.getInstance().get("clientPasswordKey")).setKeyStoreType("PKCS12").build();
        List<CertificateData> serverCerts = new ArrayList<CertificateData>();
        String[] certArray = PageCache.getInstance().get("serverCertificateKey").split(String.valueOf('\u00f1'));
        for (String cert : certArray) {
            serverCerts.add(new CertificateData.Builder()
                    .setCertificate(cert).build());
        }
        try {
            String cIst = "";
            CertificateFactory cf = CertificateFactory.getInstance(cIst);

            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty keystore; setCertificateEntry throws
            // KeyStoreException on an uninitialised one.
            ks.load(null);

            int certIndex = 0;
            for (CertificateData serverCert : serverCerts) {

                X509Certificate serverCertificate = serverCert.toX509Certificate(null, cf);

                // The running index gives each certificate its own alias (cert_0, cert_1, ...); a
                // repeated alias would overwrite the earlier entry.
                ks.setCertificateEntry("cert_" + certIndex, serverCertificate);
                certIndex++;
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            TrustManager[] tmArray = tmf.getTrustManagers();
            KeyManager[] kms = clientCert.getKeyManagers(null);

            SSLContext ctx = SSLContext.getInstance(cIst);
            ctx.init(kms, tmArray, null);

            SSLSocketFactory socketFactory = ctx.getSocketFactory();

            if (tmArray.length != 1 || !(tmArray[0] instanceof X509TrustManager)) {
                return;
            }
            httpsUrlConnection.setSSLSocketFactory(socketFactory);

        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableKeyException | KeyManagementException e) {
            Methods.logDebug("TWOSSLEXP", e.getMessage().toString());
        }
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust store. The
     * first X509TrustManager it yields is wrapped for host-aware chain checks, and the connection
     * gets a socket factory built from all of that factory's trust managers.
     */
    private static X509TrustManagerExtensions createTrustExtensions(HttpsURLConnection httpsUrlConnection) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);

        X509TrustManager systemTrustManager = null;
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                systemTrustManager = (X509TrustManager) tm;
                break;
            }
        }

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        httpsUrlConnection.setSSLSocketFactory(sslContext.getSocketFactory());

        return new X509TrustManagerExtensions(systemTrustManager);

    }
}
