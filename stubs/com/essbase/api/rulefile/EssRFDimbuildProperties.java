/* Stand-in for the OLAP server client API's rule file: its dim-build properties (none are set by the callers); see stubs/ in the README. */
package com.essbase.api.rulefile;

public class EssRFDimbuildProperties {
}
