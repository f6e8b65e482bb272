// Stand-in for an unidentified library internal under the obfuscated name tb.u_2: a is the index-keyed cache that
// app.flow.FlowLambda case 8 reads before computing a missing entry.
package tb

class u_2(@JvmField val a: MutableMap<Int, c_2?>)
