package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * kotlin-reflect's NotFoundClasses.ClassRequest (private in the library): the key of a memoized
 * class lookup, a class id with the type parameter counts of it and its outer classes.
 */
public final class ClassRequest {
    public final ClassId classId;
    public final List<Integer> typeParametersCount;

    public ClassRequest(ClassId classId, List<Integer> typeParametersCount) {
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRequest && ((ClassRequest) other).classId.equals(classId)
                && ((ClassRequest) other).typeParametersCount.equals(typeParametersCount);
    }

    @Override
    public int hashCode() {
        return classId.hashCode() * 31 + typeParametersCount.hashCode();
    }
}
