/*
 * A listener that receives one value of type T through data.
 */
package callback

interface DataCallback<T> {
    fun data(t: T)
}
