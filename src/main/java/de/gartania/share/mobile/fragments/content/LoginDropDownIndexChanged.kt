/*
 * A stateless callback that takes an Int, kept as one shared object instance.
 */
package de.gartania.share.mobile.fragments.content

import kotlin.jvm.internal.Lambda

internal object LoginDropDownIndexChanged : Lambda<Unit>(1), Function1<Int, Unit> {
    // Ignores the selected index.
    override fun invoke(index: Int) {}
}
