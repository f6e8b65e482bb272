// kotlin-reflect's JavaField under its obfuscated name jb.w_2.
package jb

typealias w_2 = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
