/*
 * Runs one of several deferred tasks picked by the selector passed with the target, casting the
 * target to the type that selector expects. Selectors 0 to 8 forward to other classes or reset a
 * view, and 9 sends process-level ON_PAUSE and ON_STOP from the lifecycle counters. Selector 10
 * performs SDK start-up, and every other value focuses the first currency input. Start-up builds a
 * certificate-backed SSL setup while MyTargetHelper.initialized is false, collects device data off
 * the main thread, drains the AdQueue pending list into its executor, sends a launch event and
 * starts tracking. loadCertificate and buildCertData are used only by that path.
 */
package app.runnables

import ui.adapter.MyTargetHelper

import adsdk.AdInitHelper
import adsdk.AdQueue
import adsdk.AdSdkInitializer
import adsdk.EventRecord
import adsdk.FingerprintDataProvider

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import autoinit.AutoInitializer

import certloader.CertLoader
import certstore.CertData

import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.view.InputView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.inmobi.media.Ab_2
import com.inmobi.media.G1_2
import com.inmobi.media.c_2
import com.inmobi.media.e3_2
import com.inmobi.media.f0_2
import com.inmobi.media.l9_2
import com.inmobi.media.m6_2
import com.inmobi.media.t1_2
import com.inmobi.media.v6_2
import com.my.target.E_2

import java.io.ByteArrayInputStream
import java.lang.reflect.Field
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The selector must fit the target's runtime type; a mismatch throws ClassCastException in run.
 */
class TaskRunnable(
    val target: Any,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> Ab_2.a(target as Ab_2)
            1 -> G1_2.a(target as G1_2)
            2 -> e3_2.a(target as e3_2)
            3 -> f0_2.a(target as c_2)
            4 -> l9_2.c(target as l9_2)
            5 -> m6_2.e(target as m6_2)
            // Selector 6 is the only one whose target is a String.
            6 -> t1_2.b(target as String)
            7 -> v6_2.b(target as v6_2)
            8 -> {
                val view = target as E_2
                // Acts only while view.o is set and clears it at the end, so further runs do
                // nothing until o is set again.
                if (view.o) {
                    view.j()
                    val banner = view.d
                    banner.setActive(false)
                    banner.reset()
                    view.o = false
                }
            }
            9 -> {
                val owner = target as ProcessLifecycleOwner
                val resumedCounter = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE is sent when no activity is resumed. ON_STOP follows only if none is
                // started and a pause was sent, in this run or an earlier one, so stop never comes
                // before pause.
                if (resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter != 0 || !owner.pauseSent) return
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                owner.stopSent = true
            }
            10 -> {
                val context = target as Context
                // Certificate setup is skipped once initialized is true. The flag is set even when
                // certs ends up null, so a failed setup is not retried.
                if (!MyTargetHelper.initialized) {
                    // Create certificate factory
                    val certificateFactory: CertificateFactory? = try {
                        CertificateFactory.getInstance("X.509")
                    } catch (ce: CertificateException) {
                        Log.e("CertManager", "", ce)
                        null
                    }
                    val certs: CertData? =
                        if (certificateFactory == null) {
                            // Certificate factory is needed, it can not be null.
                            Log.e(
                                "CertManager",
                                "Error make certData – certificateFactory is null"
                            )
                            null
                        } else {
                            buildCertData(context, certificateFactory!!)
                        }

                    // The result is stored even when it is null, before the failure is logged.
                    MyTargetHelper.sslSocketHolder = certs

                    if (certs == null) {
                        MyTargetHelper.logError(
                            null,
                            "DigitalGovCertsUtils: can't init digital gov certs – certData is null"
                        )
                    }

                    // Handle initialized status
                    MyTargetHelper.initialized = true
                }

                AdInitHelper.setup(context)
                val provider = FingerprintDataProvider.instance
                val autoInitStarted: AtomicBoolean = AutoInitializer.started

                // Collect data from device
                if (AdQueue.isMainThread()) {
                    MyTargetHelper.logDebug(
                        null,
                        "FingerprintDataProvider: You must not call collectData method from main thread"
                    )
                } else {
                    provider.appDataProvider.collect(context)
                    provider.deviceDataProvider.collectDevice(context)
                    provider.sessionDataProvider.collect(context)
                    provider.environmentDataProvider.collect(context)
                }

                AdSdkInitializer.init(context)

                // Run the pending tasks on the executor
                synchronized(AdQueue.pending) {
                    for (runnable in AdQueue.pending) {
                        AdQueue.executor.execute(runnable)
                    }
                    AdQueue.pending.clear()
                    AdQueue.ready.set(true)
                }

                // Reads KotlinVersion.CURRENT by reflection; on any failure, or if the value is
                // null, the version stays "0".
                var kotlin_version = "0"
                try {
                    val field: Field =
                        KotlinVersion::class.java.getDeclaredField("CURRENT")
                    // CURRENT is static, so the Any() instance passed to get is ignored.
                    val result = field[Any()]
                    if (result != null) {
                        kotlin_version = result.toString()
                    }
                } catch (th: Throwable) {
                }

                // Send the SDK launch event
                val params: MutableMap<String, String> = HashMap(1)
                params.put("kotlin_version", kotlin_version)
                val eventEvent = EventRecord("SDK Launch", "info")
                val payloadBuilder = StringBuilder()
                for (entry in params.entries) {
                    if (payloadBuilder.isNotEmpty()) {
                        payloadBuilder.append("&")
                    }
                    payloadBuilder.append(entry.key).append("=").append(
                        entry.value
                    )
                }
                eventEvent.payload = payloadBuilder.toString()
                eventEvent.send(context)

                // Track device
                val xApp = FingerprintDataProvider.instance.deviceDataProvider.idPair
                // Without an id pair, both tracking ids are the literal "undefined".
                if (xApp == null) {
                    MyTargetHelper.startTracking(
                        context,
                        "undefined",
                        "undefined"
                    )
                } else {
                    MyTargetHelper.startTracking(
                        context,
                        xApp.first as String?,
                        xApp.second as String?
                    )
                }
            }
            else -> {
                val initialIndex = CurrencyConversionActivity.INITIAL_INDEX
                val adapter = (target as CurrencyConversionActivity).adapter
                // adapter!! throws if the activity has no adapter; with no items nothing is
                // focused.
                if (adapter!!.itemCount > 0) {
                    val viewHolder = adapter.k().H(0)

                    // Only a BaseViewHolder at position 0 is handled. Its input gets the adapter's
                    // keyboard before focus is requested, and focusAndSelect is told whether the
                    // request took effect.
                    if (viewHolder is BaseViewHolder) {
                        val input = viewHolder.getView<InputView>(
                            R.id.et_digit
                        )
                        input.numberKeyBoard = adapter.keyBoard
                        input.requestFocus()
                        InputView.focusAndSelect(
                            input, input.isFocused
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the certificate text for a resource id, wraps it as a stream and parses it with the
     * loader's factory. An empty string, any read error or a CertificateException while parsing
     * gives a logged null, so the caller can skip that certificate.
     */
    private fun loadCertificate(
        certLoader: CertLoader,
        certResId: Int
    ): Certificate? {
        val stream: ByteArrayInputStream? = try {
            val certStr = certLoader.readCert(certResId)
            if (!TextUtils.isEmpty(certStr)) {
                CertLoader.toStream(certStr)
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("CertLoader", "unexpected error, certResId=$certResId", e)
            null
        }
        try {
            if (stream != null) {
                return certLoader.certificateFactory.generateCertificate(stream)
            }
        } catch (ce: CertificateException) {
            Log.e("CertLoader", "", ce)
        }
        return null
    }

    /**
     * Creates an empty default-type KeyStore, adds the bundled certificates and the system CA
     * certificates, then derives a TrustManagerFactory and an SSLContext from it. When a stage
     * cannot produce its object, the method logs and returns null, while a single certificate that
     * fails is logged and skipped.
     */
    private fun buildCertData(
        context: Context,
        certificateFactory: CertificateFactory
    ): CertData? {
        var keyStore: KeyStore? = null
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with a null stream and password creates an empty store, which must happen
            // before entries can be set.
            keyStore!!.load(null, null)
        } catch (e: Throwable) {
            Log.e("CertManager", "", e)
            keyStore = null
        }

        if (keyStore == null) {
            Log.e("CertManager", "Error make certData – keyStore is null")
            return null
        }

        val certLoader = CertLoader(context, certificateFactory)
        val certResIds =
            listOf(R.raw.russian_trusted_root_ca, R.raw.russian_trusted_sub_ca)
        for (certResId in certResIds) {
            // A certificate that fails to load is skipped by continue; each one kept is stored
            // under an alias made of the fixed prefix and the name chosen below.
            val cert = loadCertificate(certLoader, certResId) ?: continue
            val certName =
                when (certResId) {
                    R.raw.russian_trusted_root_ca -> "root_ca"
                    R.raw.russian_trusted_sub_ca -> "sub_ca"
                    else -> "resid_$certResId"
                }
            try {
                keyStore.setCertificateEntry("russian_trusted_$certName", cert)
            } catch (e: KeyStoreException) {
                Log.e("CertManager", "", e)
            }
        }

        // Also trust the system CA certificates
        val caAndroidStoreCerts: MutableList<X509Certificate> = ArrayList()
        try {
            // AndroidCAStore is Android's system CA keystore. Each alias is read inside its own
            // try, so one bad entry does not stop the rest.
            val systemKeyStore = KeyStore.getInstance("AndroidCAStore")
            if (systemKeyStore != null) {
                systemKeyStore.load(null, null)
                val aliases = systemKeyStore.aliases()
                while (aliases.hasMoreElements()) {
                    try {
                        val alias = aliases.nextElement()
                        val cert =
                            systemKeyStore.getCertificate(alias) as X509Certificate?
                        if (cert != null) {
                            caAndroidStoreCerts.add(cert)
                        }
                    } catch (th: Throwable) {
                        Log.e("CertLoader", "", th)
                    }
                }
            }
        } catch (th: Throwable) {
            Log.e("CertLoader", "", th)
        }
        for (systemCert in caAndroidStoreCerts) {
            try {
                // Entries are keyed by issuer DN name, so system certificates that share an issuer
                // name overwrite one another and only the last one read remains.
                keyStore.setCertificateEntry(
                    systemCert.issuerDN.name,
                    systemCert
                )
            } catch (e: KeyStoreException) {
                Log.e("CertManager", "", e)
            }
        }

        val algorithm = TrustManagerFactory.getDefaultAlgorithm()
        var tmf: TrustManagerFactory? = null
        try {
            tmf = TrustManagerFactory.getInstance(algorithm)
            // The factory trusts exactly the entries collected above, bundled and system alike.
            tmf!!.init(keyStore)
        } catch (e: Throwable) {
            Log.e("CertManager", "", e)
            tmf = null
        }

        if (tmf == null) {
            Log.e("CertManager", "Error make certData – trustManagerFactory is null")
            return null
        }

        // Scans for the first X509TrustManager and returns null if there is none, although the
        // SSLContext below is given the whole trustManagers array, not just that one.
        val x509TrustManagers = tmf!!.trustManagers
        var x509TrustManager: X509TrustManager? = null
        val length =
            x509TrustManagers.size
        var i = 0
        while (true) {
            if (i >= length) {
                break
            }
            val trustManager = x509TrustManagers[i]
            if (trustManager is X509TrustManager) {
                x509TrustManager = trustManager
                break
            }
            i++
        }

        if (x509TrustManager == null) {
            Log.e("CertManager", "Error make certData – x509TrustManager is null")
            return null
        }

        var sslContext: SSLContext? = null
        try {
            sslContext = SSLContext.getInstance("SSL")
            // No key managers are passed (null), so the context supplies trust checking only,
            // seeded with a fresh SecureRandom.
            sslContext!!.init(null, tmf!!.trustManagers, SecureRandom())
        } catch (e: Throwable) {
            Log.e("CertManager", "", e)
            sslContext = null
        }
        if (sslContext == null) {
            Log.e("CertManager", "Error make certData – sslContext is null")
            return null
        }
        // CertData pairs the context with the factory it was built from.
        return CertData(
            sslContext!!,
            tmf!!
        )
    }
}
