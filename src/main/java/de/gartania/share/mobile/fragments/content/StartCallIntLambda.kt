/*
 * A singleton handler that accepts an Int and performs no action with it.
 */
package de.gartania.share.mobile.fragments.content

object StartCallIntLambda : Function1<Int, Unit> {
    override fun invoke(value: Int) {
    }
}
