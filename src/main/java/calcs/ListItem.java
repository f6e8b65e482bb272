/*
 * Common base type of the list's row models; it adds only Serializable.
 */
package calcs;

import java.io.Serializable;

public abstract class ListItem implements Serializable {
}
