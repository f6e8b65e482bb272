package app.reflect2;

import binary.BinaryClassLookup;
import binary.ClassLookupResult;

import builtins.BinaryClassFactory;

import checks.NullGuards;

import internals.CloseableUtils;

import names.ClassIdentifier;
import names.QualifiedName;

import storage.LookupCache;

import text.StringOps;

public final class ReflectionClassFinder implements BinaryClassLookup {

    public final LookupCache cache;

    public final ClassLoader classLoader;

    public ReflectionClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.cache = new LookupCache();
    }

    /**
     * Returns null when the class cannot be loaded or when the factory yields no source for it.
     */
    public final ClassLookupResult findBinaryClass(ClassIdentifier classId) {
        NullGuards.checkParameter(classId, "classId");
        // Binary names join nested classes with '$', so "Outer.Inner" becomes "Outer$Inner".
        String relativeName = StringOps.replaceChar(classId.getRelativeName().asText(), '.', '$');
        QualifiedName packageName = classId.getPackageName();
        NullGuards.checkExpression(packageName, "packageFqName");
        // A class in the root package is looked up by its bare relative name.
        String className = !packageName.isRoot() ? classId.getPackageName() + "." + relativeName : relativeName;
        Class foundClass = CloseableUtils.loadClassOrNull(this.classLoader, className);
        if (foundClass != null) {
            BinaryClassSource source = BinaryClassFactory.create(foundClass);
            if (source != null) {
                return new ClassLookupResult(source);
            }
        }
        return null;
    }
}
