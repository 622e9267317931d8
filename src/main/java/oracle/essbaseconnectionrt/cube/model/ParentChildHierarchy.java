/*
 * Model-side hierarchy holding one parent level and one child level of a dimension, converted to
 * and from the JAXB ParentChildHierarchy binding. The binding constructor wraps both JAXB levels
 * in Level objects that point back to this hierarchy, and serialize reverses that, parent first,
 * then child. The dimension-only constructor leaves both levels null, so they must be set before
 * serialize is called.
 */
package oracle.essbaseconnectionrt.cube.model;

public class ParentChildHierarchy  implements Hierarchy {
    protected Level        child;
    protected Level        parent;
    protected Dimension    dimension;
    
    public ParentChildHierarchy(Dimension dimension) {
        this.dimension = dimension;
    }
    public ParentChildHierarchy(Dimension dimension,oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy value) {
        this.dimension = dimension;
        // Passing this lets each Level reach its owning hierarchy.
        this.child = new Level(this,value.getChild());
        this.parent = new Level(this,value.getParent());        
    }
    public Level getChild() {
        return child;
    }

    public Level getParent() {
        return parent;
    }   
    
    /**
     * Despite its constructor-like name this is an ordinary method; it replaces both levels at
     * once and leaves the dimension unchanged.
     */
    public void ParenetChildHierchy(Level parent, Level child) {
        this.parent = parent;
        this.child = child;
    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy serialize(){
        oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy  value = new  oracle.essbaseconnectionrt.cube.model.jaxb.ParentChildHierarchy();
        // Both levels are dereferenced directly, so a hierarchy whose parent or child was never
        // set throws a NullPointerException here.
        value.setParent(this.parent.serialize());
        value.setChild(this.child.serialize());
        return value;
    }

    public void setChildLevel(Level value) {
        this.child = value;
    }

    public void setParentLevel(Level value) {
        this.parent = value;
    }
    
    @Override
    public Dimension getDimension() {
        return dimension;
    }

}
