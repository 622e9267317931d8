/*
 * Lets a level reach the dimension that owns its hierarchy.
 */
package oracle.essbaseconnectionrt.cube.model;

public interface Hierarchy {

		public Dimension getDimension();
}
