/*
 * AuthToken is a value holder whose equality, hash code and string form depend only on the token
 * string. Objects.equal makes equals null-safe, so two instances with null tokens are equal.
 */
package app.token;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

@KeepForSdk
public final class AuthToken {

    public String token;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        AuthToken authToken = (AuthToken) obj;
        return Objects.equal(token, authToken.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array lets a null token hash without throwing, and equal tokens
        // always give equal hashes.
        return Arrays.hashCode(new Object[] { token });
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", token);
        return helper.toString();
    }
}
