// Stand-in for Gson's @SerializedName under the UserX SDK's name JsonName (the SDK ships its own
// Gson copy); userx.JsonSerializer reads it to name fields.
package userx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonName {
    String value();

    String[] alternate() default {};
}
