/*
 * Creates Handlers whose messages are asynchronous, so display sync barriers do not hold them
 * back. On Android P and later it calls Handler.createAsync by reflection. On earlier versions it
 * reflects the Handler constructor that takes an async flag, and falls back to an ordinary Handler
 * if that constructor is missing. The companion's init builds a coroutine dispatcher over the main
 * looper in this way and turns any failure into null.
 */
package app.util.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class HandlerFactory {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Failures while building the main-thread wrapper are swallowed
            val container = try {
                Result.success(
                    create(
                        looper = Looper.getMainLooper()
                    ).asCoroutineDispatcher()
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val handlerContext = container.getOrNull()
        }

        @JvmStatic
        fun create(looper: Looper): Handler {
            val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(
                    null,
                    looper
                )
            } else {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                constructor.newInstance(
                    looper,
                    null,
                    true,
                )
            }
            // Both reflective paths return a plain object, so the result is cast back to Handler.
            return handler as Handler
        }
    }
}
