// Stand-in for kotlinx-coroutines-android's HandlerContext under its obfuscated name fd.c_2 (internal in the real
// library): c is the Handler whose posted block app.flow.FlowLambda case 10 removes on cancellation.
package fd

import android.os.Handler

class c_2(@JvmField val c: Handler)
