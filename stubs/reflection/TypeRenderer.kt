@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// kotlin-reflect's ReflectionObjectRenderer.renderType under the name app.navigation.lambda.NavLambda calls.
package reflection

import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object TypeRenderer {
    fun render(type: KotlinType): String = ReflectionObjectRenderer.renderType(type)
}
