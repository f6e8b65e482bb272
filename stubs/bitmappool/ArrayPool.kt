// Glide's ArrayPool under the name the copied ImageHeaderParserUtils reader (app.multi.DataHolder) uses.
package bitmappool

typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
