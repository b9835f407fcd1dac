/*
 * A listener with one method, called when the user confirms.
 */
package callback

interface CommCallback {
    fun onConfirm()
}
