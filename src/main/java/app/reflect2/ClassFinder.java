package app.reflect2;

import checks.NullGuards;

import internals.CloseableUtils;

import javamodel.JavaClassModel;

import lookup.ClassRequest;

import names.ClassIdentifier;
import names.QualifiedName;

import text.StringOps;

public final class ClassFinder {

    public final ClassLoader classLoader;

    public ClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * Returns null when the class loader cannot load the requested class.
     */
    public final JavaClassModel findClass(ClassRequest javaClass) {
        ClassIdentifier classId = javaClass.classId;
        QualifiedName packageName = classId.getPackageName();
        NullGuards.checkExpression(packageName, "classId.packageFqName");
        // Nested classes use '$' in binary names, so "Outer.Inner" becomes "Outer$Inner".
        String relativeName = StringOps.replaceChar(classId.getRelativeName().asText(), '.', '$');
        boolean isRoot = packageName.isRoot();
        String className = relativeName;
        // A class in the root package is loaded by its relative name alone, with no dot prefix.
        if (!isRoot) {
            className = packageName.asText() + "." + relativeName;
        }
        Class foundClass = CloseableUtils.loadClassOrNull(this.classLoader, className);
        if (foundClass != null) {
            return new JavaClassModel(foundClass);
        }
        return null;
    }
}
