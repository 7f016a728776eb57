// Stand-in for a renamed internal of the myTarget ad SDK the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper and app.runnables.TaskRunnable (its certificate
// branch), which no job runs, name it: just the members they use.
package certstore

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** The SSL context and trust managers built from the bundled certificates. */
class CertData(@JvmField val sslContext: SSLContext, @JvmField val trustManagerFactory: TrustManagerFactory)
