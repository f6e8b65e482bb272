// androidx.core's Insets under the name the copied Insetter code (app.multi.DataHolder) uses.
package geometry

typealias EdgeInsets = androidx.core.graphics.Insets
