// Glide's ImageHeaderParser under the name app.multi.DataHolder uses.
package decoding

typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
