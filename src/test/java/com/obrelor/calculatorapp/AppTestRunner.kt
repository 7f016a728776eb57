package com.obrelor.calculatorapp

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowProcess
import java.lang.reflect.Method

/**
 * Runs a test as the app runs on a device: `Process.myPid()` is a process of this machine whose
 * command line is the app's process name, so the app's main-process set-up (it reads
 * `/proc/<pid>/cmdline`) runs as it does on a device.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(ShadowProcess::class.java)
            .getMethod("setPid", Int::class.javaPrimitiveType)
            .invoke(null, appProcess.pid().toInt())
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        const val PROCESS_NAME = "calculator.converter.conversioncalculator.calculatorapp"

        /** A process named like the app's; it waits on its input, which closes with this JVM. */
        private val appProcess: Process by lazy {
            ProcessBuilder("bash", "-c", "exec -a $PROCESS_NAME cat").start()
        }
    }
}
