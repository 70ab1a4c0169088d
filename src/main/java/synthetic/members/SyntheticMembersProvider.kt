/*
 * Supplies synthetic constructors, functions and properties for a class, and synthetic functions
 * looked up by name. Results are typed Collection<*>, so callers must cast the elements.
 * EmptyMembersProvider returns an empty list from each method, whatever class or name it is given.
 */
package synthetic.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface SyntheticMembersProvider {
    
    fun syntheticConstructors(classDescriptor: ClassDescriptor): Collection<*>

    fun syntheticFunctions(classDescriptor: ClassDescriptor): Collection<*>

    fun syntheticProperties(classDescriptor: ClassDescriptor): Collection<*>

    /**
     * Narrows the lookup to functions with the given name, for a single class.
     */
    fun syntheticFunctionsNamed(name: Name, classDescriptor: ClassDescriptor): Collection<*>

    object EmptyMembersProvider : SyntheticMembersProvider {
        override fun syntheticConstructors(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun syntheticFunctions(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun syntheticProperties(classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()

        override fun syntheticFunctionsNamed(name: Name, classDescriptor: ClassDescriptor): Collection<*> =
            emptyList<Any>()
    }
}
