/*
 * Rebuilds a peer certificate chain from the leaf up to a trusted root. Trusted issuers come from
 * rootIndex, and intermediates come from the remaining presented certificates whose keys verify
 * each signature. Presented certificates that never sign a step are left out of the result. Two
 * instances are equal when their root indexes are equal.
 */
package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import visitor.Visitor;

public final class ChainCleaner extends Visitor {

    /** Index of trusted root certificates. */
    public final TrustRootIndex rootIndex;

    public ChainCleaner(TrustRootIndex rootIndex) {
        this.rootIndex = rootIndex;
    }

    @Override
    public List clean(String hostname, List chain) throws SSLPeerUnverifiedException {

        ArrayDeque deque = new ArrayDeque(chain);
        boolean foundTrustedCert = false;

        ArrayList result = new ArrayList();
        X509Certificate toVerify = (X509Certificate) deque.removeFirst();
        result.add(toVerify);

        // At most nine signing steps are followed before the chain is rejected as too long.
        for (int i = 0; i < 9; i ++) {
            X509Certificate root = rootIndex.findIssuer(toVerify);
            if (root == null) {
                boolean signedByNext = false;
                for (Iterator it = deque.iterator(); it.hasNext();) {
                    X509Certificate c1 = (X509Certificate) it.next();
                    // A matching subject is not enough: the candidate must also verify the
                    // signature, and a failed check moves on to the next candidate.
                    if (toVerify.getIssuerDN().equals(c1.getSubjectDN())) {
                        try {
                            toVerify.verify(c1.getPublicKey());
                            signedByNext = true;
                            it.remove();
                            result.add(c1);
                            toVerify = c1;
                            break;
                        } catch (GeneralSecurityException ex) {}
                    }
                }
                if (!signedByNext) {
                    // Once a trusted certificate has been reached, running out of signers still
                    // counts as success.
                    if (foundTrustedCert) {
                        return result;
                    } else {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                    }
                }
            } else {
                // A leaf that is itself the trusted root is not added twice.
                if (result.size() > 1 || !toVerify.equals(root)) {
                    result.add(root);
                }
                // A self-signed root whose signature verifies ends the walk; otherwise the search
                // continues upward from that root.
                if (root.getIssuerDN().equals(root.getSubjectDN())) {
                    try {
                        root.verify(root.getPublicKey());
                        return result;
                    } catch (GeneralSecurityException ex) {}
                }
                toVerify = root;
                foundTrustedCert = true;
            }
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ChainCleaner)) {
            return false;
        } else {
            return ((ChainCleaner)o).rootIndex.equals(rootIndex);
        }
    }

    @Override
    public int hashCode() {
        return rootIndex.hashCode();
    }
}
