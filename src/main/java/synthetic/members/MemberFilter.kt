/*
 * Decides whether a function of a class passes. ExcludeAnnotated rejects functions that carry the
 * annotation named by MemberFilterAnnotations.excludedAnnotationName(), and AcceptAll passes every
 * function.
 */
package synthetic.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface MemberFilter {

    object ExcludeAnnotated : MemberFilter {
        /**
         * Accepts a function only when it does not carry the excluded annotation.
         * The class is ignored.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean =
            !functionDescriptor.getAnnotations().hasAnnotation(MemberFilterAnnotations.excludedAnnotationName())
    }

    object AcceptAll : MemberFilter {
        /**
         * Neither object reads classDescriptor.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
    }

    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean
}
