// Stand-in for a library future source (not identified) that app.multi.DataHolder's future role wraps.
package concurrent

interface FutureSource
