/*
 * Declares no methods. ActivityInjector casts the login activity's component to it.
 */
package app.login;

public interface LoginHost {
}
