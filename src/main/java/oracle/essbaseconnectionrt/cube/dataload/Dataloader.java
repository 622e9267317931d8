/*
 * Contract for loaders: loadData performs the load, and getErrorMessages returns the errors
 * gathered during it.
 */
package oracle.essbaseconnectionrt.cube.dataload;

public interface Dataloader {
    void loadData();

    StringBuilder getErrorMessages();

}
