// Stand-in for Gson's @SerializedName under the UserX SDK's name ApiField (the SDK ships its own
// Gson copy); userx.JsonSerializer reads it to name fields and enum constants.
package userx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ApiField {
    String value();

    String[] alternate() default {};
}
