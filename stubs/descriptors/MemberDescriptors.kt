// kotlin-reflect's descriptors under the names db.ClassListFilter and app.navigation.lambda.NavLambda use.
package descriptors

typealias ClassDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

typealias MemberDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

typealias PropertyDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

typealias ValueParameterDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
