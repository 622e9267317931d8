package oracle.essbaseconnectionrt.cube.model;

/**
 * bindable attribute map, measure, and alias interface.
 *
 */
public interface Bindable {
  /**
   * bindables must be uniquely named.
   * @see java.lang.Object#equals(Object)
   * @return name of object
   */
  public String getName();
  
  /**
   * get binding expression for bindable
   * @return the key binding expression
   */
  public BindingExpression getKeyExpression();
}
