/*
 * Deployment choices, each tied to the string used in the serialized model.
 */
package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for DeploymentType.
 */
public enum DeploymentType
{

    BOTH("both"),
    MEMBER_ONLY("memberOnly"),
    DATA_ONLY("dataOnly");
    private final String value;

    DeploymentType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches exactly and with case, so "dataOnly" gives DATA_ONLY, while "DataOnly" or null
     * throws IllegalArgumentException.
     */
    public static DeploymentType fromValue(String v)
    {
        for (DeploymentType c : DeploymentType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
