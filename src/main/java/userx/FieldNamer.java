/*
 * Declares one callback that turns a reflected Field into a string.
 */
package userx;

import java.lang.reflect.Field;

public interface FieldNamer {
    String describe(Field field);
}
