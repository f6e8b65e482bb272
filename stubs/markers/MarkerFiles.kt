// Stand-in for Crashlytics' marker file store (not on the classpath): the directory the copied
// CrashlyticsFileMarker (app.multi.DataHolder) creates its marker in.
package markers

import java.io.File

class MarkerFiles(@JvmField val directory: File)
