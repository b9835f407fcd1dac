// Stand-in for koin-java's KoinJavaComponent (koin-java 2.2 is not served; 2.0.1 breaks on koin-core 2.2):
// the two members the code calls, looked up in the running Koin application.
package org.koin.java

import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext

object KoinJavaComponent {
    @JvmStatic
    fun <T> inject(clazz: Class<out T>): Lazy<T> = lazy { get(clazz) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(clazz: Class<out T>): T = GlobalContext.get().get<Any>(clazz.kotlin as KClass<Any>, null, null) as T
}
