// Stand-in for the obfuscated Navigation internal e1.q (not identified; no Navigation version with this
// class is on the classpath): app.functions.SwitchFunction case 0 reads its field e.
package e1

class q(@JvmField val e: app.functions.n_2)
