// Stand-in for an unidentified library internal under the obfuscated name tb.c_2 (the cached value that
// app.flow.FlowLambda case 8 reads from tb.u_2).
package tb

open class c_2
