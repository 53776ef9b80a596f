package visibilities

import cn.m1_2
import cn.n1_2

object PackageVisibility : n1_2("package", false) {
    /**
     * Returns 0 for itself, 1 when m1_2.a.b accepts the other visibility, otherwise -1.
     */
    override fun a(visibility: n1_2): Int? {
        if (this === visibility) {
            return 0
        }
        if (m1_2.a.b(visibility)) {
            return 1
        }
        return -1
    }

    override fun b(): String = "public/*package*/"

    override fun d(): n1_2 = m1_2.g_2.c
}
