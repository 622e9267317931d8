/* Stand-in for the resource catalog's item, a context or a resource it holds; see stubs/ in the README. */
package oracle.adf.rc.core;

public interface CatalogItem {
}
