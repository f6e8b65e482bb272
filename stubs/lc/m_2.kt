// kotlin-reflect's MemberScope under its obfuscated name lc.m_2.
package lc

typealias m_2 = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
