/*
 * Declares an empty abstract base class with no members or behaviour.
 */
package reflect.base

abstract class ReflectionRequiredBase {
}
