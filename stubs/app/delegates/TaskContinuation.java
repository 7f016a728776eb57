// Stand-in for a renamed internal of the sign-in SDK (firebase-auth is not served; no class of the
// first commit has this name): the call that runs once a reCAPTCHA token is there. Only a branch
// that no job runs names it.
package app.delegates;

import com.google.android.gms.tasks.Continuation;

public interface TaskContinuation extends Continuation {
}
