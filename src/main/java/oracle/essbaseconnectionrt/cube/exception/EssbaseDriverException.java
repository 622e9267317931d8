package oracle.essbaseconnectionrt.cube.exception;

/**
 * Unchecked exception class representing error conditions that occur during driver
 * processing of an Essbase cube deployment.
 * 
 */
public class EssbaseDriverException extends UncheckedException {
     /**
      * Creates an instance with the resource bundle key indicated
      * by the parameter.
      * @param messageKey key for the error message from the resource bundle
      */
    public EssbaseDriverException(String messageKey) {
        // The key becomes the message. No parameters are set, so getMessageParameters returns
        // null.
        super(messageKey);
    }

    /**
     * Creates an instance with the resource bundle key indicated
     * by the parameter and nested exception.
     * @param messageKey key for the error message from the resource bundle
     * @param cause the nested exception
     */
    public EssbaseDriverException(String messageKey, Throwable cause) {
        // Keeps the cause. Parameters stay null.
        super(messageKey, cause);
    }

    /**
     * Creates an instance with the resource bundle key and localized
     * parameter value indicated.
     * @param messageKey key in resource bundle for error message
     * @param parameter a single substitution parameter value
     */
    public EssbaseDriverException(String messageKey, Object parameter) {
        // Passes a null cause. The single value is wrapped into a one-element parameter array by
        // the varargs call.
        this(messageKey, null, parameter);
    }

    /**
     * Creates an instance with the resource bundle key, localized
     * parameter values, and nested exception indicated.
     * @param messageKey key in resource bundle for error message
     * @param cause the nested exception
     * @param parameter the substitution parameter values
     */
    public EssbaseDriverException(String messageKey, Throwable cause, Object... parameter) {
        // The varargs array is passed on as given.
        super(messageKey, cause, parameter);
    }

}
