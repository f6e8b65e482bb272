/*
 * Gives Gson a named TypeToken subclass whose captured type is Object.
 */
package userx;

import com.google.gson.reflect.TypeToken;

public final class ClassTypeHolder extends TypeToken<Object> {
}
