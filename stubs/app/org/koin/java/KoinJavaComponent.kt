// Stand-in for koin-java's KoinJavaComponent (koin-java 2.2 is not served; 2.0.1 breaks on koin-core 2.2):
// the two members the code calls, looked up in the running Koin application.
package org.koin.java

import org.koin.core.context.GlobalContext

object KoinJavaComponent {
    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = lazy { get(clazz) }

    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = GlobalContext.get().get(clazz.kotlin, null, null)
}
