/*
 * Marker type without methods for keys that select data-load bindings.
 */
package oracle.essbaseconnectionrt.cube.model;

public interface Identifier {

}
