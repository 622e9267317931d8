/*
 * Lists the actions a deployment takes on an existing database, each paired with its text form in
 * a cube definition. fromValue maps the text back by exact match and throws
 * IllegalArgumentException for unknown text or null.
 */
package oracle.essbaseconnectionrt.cube.model;

/**
 * Java class for ActionType.
 */
public enum ActionType
{

    DELETE_DB("deleteDB"),
    DELETE_MEMBER("deleteMember"),
    DELETE_DATA("deleteData"),
    KEEP_EXISTING("keepExisting");
    private final String value;

    ActionType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static ActionType fromValue(String v)
    {
        for (ActionType c : ActionType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
