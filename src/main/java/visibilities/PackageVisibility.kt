package visibilities

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    /**
     * Returns 0 for itself, 1 when Visibilities.isPrivate accepts the other visibility, otherwise -1.
     */
    override fun compareTo(visibility: Visibility): Int? {
        // Identity comparison, so only this object itself ranks equal.
        if (this === visibility) {
            return 0
        }
        if (Visibilities.INSTANCE.isPrivate(visibility)) {
            return 1
        }
        // Every visibility that is neither this nor private ranks above this one.
        return -1
    }

    override fun getInternalDisplayName(): String = "public/*package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
