/*
 * Declares no methods, so it only marks a type.
 */
package app.login;

public interface LoginCallback {
}
