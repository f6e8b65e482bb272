/*
 * Serves as a one-argument function of two kinds, chosen at construction; both read the module,
 * storage manager and package lookup from the holder's fields. Kind 1 wraps an FqName in an empty
 * package fragment. Any other kind resolves a ClassRequest to a mock class descriptor, and for an
 * outer class it asks the holder for that class's descriptor.
 */
package descriptors;

import app.data.dao.CalculatorDaoHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * kotlin-reflect's NotFoundClasses lambdas (private in the library), bound to the holder playing
 * NotFoundClasses: kind 1 makes the empty package fragment of a package name, kind 0 the mock
 * class descriptor of a ClassRequest, inside its outer class or package.
 */
public final class Computation implements Function1<Object, Object> {
    public final CalculatorDaoHolder holder;
    /**
     * 1 builds package fragments; every other value builds mock classes.
     */
    public final int kind;

    public Computation(CalculatorDaoHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ModuleDescriptor module = (ModuleDescriptor) holder.config;
        if (kind == 1) {
            return new EmptyPackageFragmentDescriptor(module, (FqName) obj);
        }
        ClassRequest request = (ClassRequest) obj;
        ClassId classId = request.classId;
        if (classId.isLocal()) {
            throw new UnsupportedOperationException("Unresolved local class: " + classId);
        }
        // The first count belongs to this class; the rest belong to its outer classes, innermost
        // first.
        List<Integer> counts = request.typeParametersCount;
        ClassId outerClassId = classId.getOuterClassId();
        DeclarationDescriptor container = outerClassId != null
                ? holder.getClassDescriptor(outerClassId, CollectionsKt.drop(counts, 1))
                : (DeclarationDescriptor) ((Function1) holder.interceptor).invoke(classId.getPackageFqName());
        // For a.Outer.Inner with counts [2, 1], Outer is looked up with [1] and Inner gets 2 type
        // parameters; empty counts give 0.
        Integer first = CollectionsKt.firstOrNull(counts);
        return new NotFoundClasses.MockClassDescriptor((StorageManager) holder.pending, container, classId.getShortClassName(),
                classId.isNestedClass(), first != null ? first : 0);
    }
}
