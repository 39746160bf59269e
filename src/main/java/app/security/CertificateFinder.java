/*
 * Contract for finding an X509Certificate that matches the issuer and signature of a given
 * certificate.
 */
package app.security;

import java.security.cert.X509Certificate;

public interface CertificateFinder {
	X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate);
}
