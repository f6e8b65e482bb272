// Stand-in for a library future (not identified) under the name app.multi.DataHolder uses: the future of a source.
package app.multi

import concurrent.FutureSource

class WorkFuture(@JvmField val source: FutureSource)
