package com.bramevel.mcpsdk.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/*
 * CertificateData is one certificate of the two-way TLS setup: a Base64 certificate, or a Base64 key store with
 * its password and type
 */
class CertificateData {
    private final String certificate;
    private final String password;
    private final String keyStoreType;

    private CertificateData(Builder builder) {
        certificate = builder.certificate;
        password = builder.password;
        keyStoreType = builder.keyStoreType;
    }

    X509Certificate toX509Certificate(Object owner, CertificateFactory factory) throws CertificateException {
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(Base64.decode(certificate, Base64.DEFAULT)));
    }

    KeyManager[] getKeyManagers(Object owner) throws UnrecoverableKeyException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException, IOException {
        final char[] secret = password == null ? new char[0] : password.toCharArray();
        final KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(new ByteArrayInputStream(Base64.decode(certificate, Base64.DEFAULT)), secret);
        final KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, secret);
        return factory.getKeyManagers();
    }

    static class Builder {
        private String certificate;
        private String password;
        private String keyStoreType = KeyStore.getDefaultType();

        Builder setCertificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        Builder setKeyStoreType(String keyStoreType) {
            this.keyStoreType = keyStoreType;
            return this;
        }

        CertificateData build() {
            return new CertificateData(this);
        }
    }
}
