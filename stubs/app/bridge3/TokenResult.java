// Stand-in for a renamed internal of Firebase App Check (the result of a token request: the token
// or the error; Firebase is not served here).
package app.bridge3;

public class TokenResult {
    public final String token;
    public final Exception error;

    public TokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public String token() {
        return token;
    }

    public Exception error() {
        return error;
    }
}
