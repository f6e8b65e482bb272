// kotlin-reflect's NotFoundClasses under the name app.multi.DataHolder uses.
package fallback

typealias MissingClasses = kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
