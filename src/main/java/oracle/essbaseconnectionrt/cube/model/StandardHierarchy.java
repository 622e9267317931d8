/*
 * Model-side hierarchy made of an ordered list of levels within one dimension, converted to and
 * from the JAXB StandardHierarchy binding. The binding constructor wraps each JAXB level in a
 * Level pointing back to this hierarchy and keeps document order. serialize walks the list in the
 * same order and appends each serialized level to the binding's lazily created list. The last
 * entry in the list is treated as the leaf level.
 */
package oracle.essbaseconnectionrt.cube.model;

import java.util.ArrayList;
import java.util.List;

public class StandardHierarchy  implements Hierarchy{
    protected List<Level> level;
    protected Dimension        dimension;
    public StandardHierarchy(Dimension dimension) {
        this.dimension = dimension;
        this.level=new ArrayList<Level>();       
    }
    public StandardHierarchy(Dimension dimension,oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy value) {
        this.dimension = dimension;
        // Order is kept as read, which matters because getLeafLevel picks the final entry.
        this.level=new ArrayList<Level>();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.Level> list = value.getLevel();
        for(int iii=0;iii<list.size(); iii++) {
            oracle.essbaseconnectionrt.cube.model.jaxb.Level lev=list.get(iii);
            this.level.add(new Level(this,lev));
        }
    }
    /**
     * Returns the live list, so callers adding or removing entries change what serialize writes
     * and what getLeafLevel returns.
     */
    public List<Level> getLevel() {
        return level;
    }
    
    public oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy serialize() {
        oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy value = new oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy();
        List<oracle.essbaseconnectionrt.cube.model.jaxb.Level> list = value.getLevel();
        for(int iii=0;iii<this.level.size(); iii++) {
            Level lev=this.level.get(iii);
            list.add(lev.serialize());            
        }
        return value;
    }

@Override
public Dimension getDimension() {
    return this.dimension;    
}
   
    /**
     * For levels [Year, Quarter, Month] this returns Month; an empty list returns null rather than
     * throwing.
     */
    public Level  getLeafLevel() {
        int length=this.level.size();
        if (length == 0)
            return null;
        else
            return this.level.get(length-1);
    }
}
