// Stand-in for kotlin-reflect's LazyJavaClassMemberScope lazy lambdas under their obfuscated name pb.m_2: kind 0 is
// an enum entry's member names (the scope's function and variable names).
package pb

import kotlin.reflect.jvm.internal.impl.name.Name

class m_2(private val kind: Int, private val scope: n_2) : () -> Set<Name> {
    override fun invoke(): Set<Name> = LinkedHashSet(scope.getFunctionNames() + scope.getVariableNames())
}
