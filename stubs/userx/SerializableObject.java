// Stand-in for Gson's JsonElement under the UserX SDK's name (base of its JsonArray/JsonObject
// copies EventList and ValueHolder); the real JsonElement cannot be extended outside Gson.
package userx;

public abstract class SerializableObject {
}
