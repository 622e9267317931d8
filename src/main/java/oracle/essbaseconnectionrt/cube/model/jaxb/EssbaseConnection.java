/*
 * Concrete connection binding that adds nothing to BaseConnection, so it marshals with only the
 * four inherited required attributes.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EssbaseConnection")
public class EssbaseConnection
    extends BaseConnection
{


}
