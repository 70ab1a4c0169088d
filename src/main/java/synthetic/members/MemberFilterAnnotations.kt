/*
 * Each call returns a new FqName built from the fixed name kotlin.jvm.JvmSynthetic.
 */
package synthetic.members

import kotlin.reflect.jvm.internal.impl.name.FqName

object MemberFilterAnnotations {
    /**
     * Functions carrying this annotation are left out by MemberFilter.ExcludeAnnotated.
     */
    fun excludedAnnotationName(): FqName = FqName("kotlin.jvm.JvmSynthetic")
}
