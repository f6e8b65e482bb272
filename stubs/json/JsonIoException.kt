// Gson's JsonIOException under the name the copied ConstructorConstructor (app.multi.DataHolder) uses.
package json

typealias JsonIoException = com.google.gson.JsonIOException
