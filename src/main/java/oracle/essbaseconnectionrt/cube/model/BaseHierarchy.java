/*
 * Abstract JAXB base for hierarchy types, bound by field access, with the standard and
 * parent-child hierarchy classes named as its known subtypes.
 */
package oracle.essbaseconnectionrt.cube.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for "BaseHierarchy" complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseHierarchy")
@XmlSeeAlso({ oracle.essbaseconnectionrt.cube.model.jaxb.StandardHierarchy.class, ParentChildHierarchy.class })

public abstract class BaseHierarchy
{

    // Empty override whose visibility is widened to public.
    @Override
    public void finalize() throws Throwable
    {}

}
