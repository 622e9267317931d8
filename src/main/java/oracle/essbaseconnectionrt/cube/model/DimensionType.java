/*
 * Dimension tags of the cube model, each paired with its text form. fromValue looks the text up by
 * exact, case-sensitive match and throws IllegalArgumentException for any other text or null.
 */
package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for DimensionType: the tag of a dimension.
 */
public enum DimensionType
{

    NONE("none"),
    ACCOUNTS("accounts"),
    TIME("time"),
    COUNTRY("country"),
    ATTRIBUTE("attribute");
    private final String value;

    DimensionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static DimensionType fromValue(String v)
    {
        for (DimensionType c : DimensionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
