/*
 * Empty abstract JAXB root for the two hierarchy bindings; XmlSeeAlso makes both subtypes known to
 * any context built from this type.
 */
package oracle.essbaseconnectionrt.cube.model.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseHierarchy")
@XmlSeeAlso({
    StandardHierarchy.class,
    ParentChildHierarchy.class
})
public abstract class BaseHierarchy {
}
