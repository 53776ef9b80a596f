package visibilities

import cn.m1_2
import cn.n1_2

object ProtectedAndPackageVisibility : n1_2("protected_and_package", true) {
    override fun a(visibility: n1_2): Int? {
        if (this == visibility) {
            return 0
        }
        // Unlike PackageVisibility, comparing with m1_2.b_2.c returns null instead of a number,
        // checked before m1_2.a.b.
        if (visibility === m1_2.b_2.c) {
            return null
        }
        return if (m1_2.a.b(visibility)) 1 else -1
    }

    override fun b(): String = "protected/*protected and package*/"

    override fun d(): n1_2 = m1_2.g_2.c
}
