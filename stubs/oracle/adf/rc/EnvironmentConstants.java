/* Stand-in for the resource catalog's environment constants (none are used); see stubs/ in the README. */
package oracle.adf.rc;

public interface EnvironmentConstants {
}
