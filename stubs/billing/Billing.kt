// Stand-in for the app store's billing service, which cannot be had here: every purchase answers
// unpaid.
package billing

object Billing {
    fun purchase(productId: String, onResult: (paid: Boolean) -> Unit) {
        onResult(false)
    }
}
