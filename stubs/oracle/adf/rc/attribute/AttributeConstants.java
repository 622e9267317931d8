/* Stand-in for the resource catalog's attribute constants; see stubs/ in the README. */
package oracle.adf.rc.attribute;

public interface AttributeConstants {
    /** The title of a catalog item; its id is "Title". */
    AttributeDescriptor TITLE_DESCRIPTOR = new AttributeDescriptor("Title");
}
