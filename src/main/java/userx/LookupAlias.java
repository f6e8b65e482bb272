/*
 * Runtime-visible annotation giving a name in value, plus optional alternate names.
 */
package userx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LookupAlias {

  public String value();

  public String[] alternate() default {};
}
