// Stand-in for a renamed internal of Firebase App Check (the provider that caches the last token;
// Firebase is not served here). No App Check provider is installed, so no token is ever cached.
package app.bridge3;

public class TokenProvider {
    public Token cachedToken;

    public static class Token {
        public String token;
        public long receivedAt;
        public long expiresIn;
    }
}
