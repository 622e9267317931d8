package oracle.essbaseconnectionrt.cube.model;

import oracle.essbaseconnectionrt.cube.model.jaxb.ACTIONTYPE;
import oracle.essbaseconnectionrt.cube.model.jaxb.DEPLOYMENTTYPE;

/**
 * Java class for "Action" complex type.
 */
public class Action
{

    protected ActionType actionType;
    protected DeploymentType deploymentType;

    /**
     * By default, existing objects are kept, and both members and data are deployed.
     */
    public Action()
    {
        actionType = ActionType.KEEP_EXISTING;
        deploymentType = DeploymentType.BOTH;
    }

    public Action(oracle.essbaseconnectionrt.cube.model.jaxb.Action value)
    {
        // Converts through the string values. A null name or type in value fails here. An unknown
        // deployment value throws IllegalArgumentException.
        actionType = ActionType.fromValue(value.getName().value());
        deploymentType = DeploymentType.fromValue(value.getType().value());
    }

    public oracle.essbaseconnectionrt.cube.model.jaxb.Action serialize()
    {
        // Each model constant needs a JAXB constant with the same string value, or the conversion
        // fails.
        ACTIONTYPE jaxbActionType = ACTIONTYPE.fromValue(actionType.value());
        DEPLOYMENTTYPE jaxbDeploymentType = DEPLOYMENTTYPE.fromValue(deploymentType.value());
        oracle.essbaseconnectionrt.cube.model.jaxb.Action jaxbAction = new oracle.essbaseconnectionrt.cube.model.jaxb.Action();
        jaxbAction.setName(jaxbActionType);
        jaxbAction.setType(jaxbDeploymentType);
        return jaxbAction;
    }

    /**
     * Gets the value of the actionType property.
     * 
     * @return possible object is
     *         {@link ActionType }
     *
     */
    public ActionType getActionType()
    {
        return actionType;
    }

    /**
     * Gets the value of the deploymentType property.
     * 
     * @return possible object is
     *         {@link DeploymentType }
     *
     */
    public DeploymentType getDeploymentType()
    {
        return deploymentType;
    }

    /**
     * Sets the value of the deploymentType property.
     * 
     * @param value allowed object is
     *              {@link DeploymentType }
     *
     */
    public void seDeploymentType(DeploymentType value)
    {
        this.deploymentType = value;
    }

    /**
     * Sets the value of the actionType property.
     * 
     * @param value allowed object is
     *              {@link ActionType }
     *
     */
    public void setActionType(ActionType value)
    {
        this.actionType = value;
    }

}
