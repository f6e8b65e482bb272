// kotlin-reflect's TypeConstructor.getDeclarationDescriptor under its obfuscated member name c (sc.s0_2.c()), which
// app.flow.NavigateEntryLambda calls.
package sc

fun s0_2.c() = declarationDescriptor
