/* Stand-in for the resource catalog's leaf item, a resource; see stubs/ in the README. */
package oracle.adf.rc.resource;

import java.awt.datatransfer.Transferable;

import javax.naming.directory.Attributes;

import oracle.adf.rc.core.CatalogItem;

/** A leaf of the catalog: its attributes, and its content to hand over. */
public interface Resource extends CatalogItem {
    Attributes getAttributes();

    Transferable getTransferable();
}
