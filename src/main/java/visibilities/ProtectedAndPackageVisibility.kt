/*
 * Declares a singleton visibility named protected_and_package, displayed as protected with a
 * marker, and normalized to Protected. compareTo returns 0 for itself, null against Internal, 1
 * against private visibilities, and -1 otherwise.
 */
package visibilities

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? {
        // Uses equality here, unlike the identity check in PackageVisibility.
        if (this == visibility) {
            return 0
        }
        // Unlike PackageVisibility, comparing with Visibilities.Internal returns null instead of a number,
        // checked before Visibilities.isPrivate.
        if (visibility === Visibilities.Internal.INSTANCE) {
            return null
        }
        // Every other visibility that isPrivate rejects yields -1 and ranks above this one.
        return if (Visibilities.INSTANCE.isPrivate(visibility)) 1 else -1
    }

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
