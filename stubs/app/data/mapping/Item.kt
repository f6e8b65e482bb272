// Stand-in for the unidentified library type that the app.data.mapping.ItemMapper copy (an R8 singleton lambda that no
// project code calls) casts its argument to: an item that carries a value.
package app.data.mapping

interface Item {
    val value: Any?
}
