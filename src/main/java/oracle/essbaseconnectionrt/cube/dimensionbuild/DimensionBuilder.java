/*
 * Contract for dimension builders; the factory hands back its builders through this type.
 */
package oracle.essbaseconnectionrt.cube.dimensionbuild;

public interface DimensionBuilder {
    void buildDimension();
}
