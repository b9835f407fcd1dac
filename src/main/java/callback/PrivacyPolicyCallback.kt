/*
 * A listener called once the user agrees to the privacy policy.
 */
package callback

interface PrivacyPolicyCallback {
    fun onAgree()
}
