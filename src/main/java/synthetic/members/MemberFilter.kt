package synthetic.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.q0_2

interface MemberFilter {

    object ExcludeAnnotated : MemberFilter {
        /**
         * Accepts a function only when its annotations fail the e() check for the excluded name.
         * The class is ignored.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean =
            !functionDescriptor.getAnnotations().e(MemberFilterAnnotations.excludedAnnotationName())
    }

    object AcceptAll : MemberFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean = true
    }

    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: q0_2): Boolean
}
