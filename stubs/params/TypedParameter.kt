// kotlin-reflect's ValueDescriptor (a descriptor with a type) under the name app.navigation.lambda.NavLambda uses.
package params

typealias TypedParameter = kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor
