// Stand-in for the obfuscated Navigation internal held in e1.q.e (not identified): the two name sets that
// app.functions.SwitchFunction case 0 joins.
package app.functions

interface n_2 {
    fun d(): Set<Any?>

    fun e(): Iterable<Any?>
}
