// Stand-ins for renamed internals of the sign-in SDK's reCAPTCHA support (firebase-auth is not
// served): the config SquareRootHelper keeps, the request that goes on with a token, and the
// activity's state.
package recaptcha

/** The reCAPTCHA settings of a sign-in request. */
class RecaptchaConfig

/** A request that is sent once it has a reCAPTCHA token; returns what sending gives. */
fun interface TokenRequest {
    fun withToken(token: String?): Any?
}

/** The state a reCAPTCHA flow is in. */
class RecaptchaState
