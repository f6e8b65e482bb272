// Stand-in for ExoPlayer's SphericalGLSurfaceView surface state (not on the classpath): the current texture and
// surface and the registered video surface listeners.
package render

import android.graphics.SurfaceTexture
import android.view.Surface

class SurfaceTextureHolder {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners: MutableCollection<Any?> = ArrayList()
}
