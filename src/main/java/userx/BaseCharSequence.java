/*
 * Empty abstract base for CharSequence implementations; it adds no members.
 */
package userx;

public abstract class BaseCharSequence implements CharSequence{

}
