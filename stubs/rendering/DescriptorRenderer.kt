// kotlin-reflect's DescriptorRenderer.DEBUG_TEXT under the name app.navigation.lambda.NavLambda uses (standard).
package rendering

object DescriptorRenderer {
    val standard = kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer.DEBUG_TEXT
}
