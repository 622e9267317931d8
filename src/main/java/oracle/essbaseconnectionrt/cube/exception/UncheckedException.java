package oracle.essbaseconnectionrt.cube.exception;

/**
 * A runtime exception whose message is a resource bundle key rather than display text. The
 * substitution values and a second chained throwable travel with it.
 */
public class UncheckedException
    extends RuntimeException
    implements MessageSource
{
    private Object[] parameters;
    private Throwable next;
    
    /**
     * Creates an instance with the resource bundle key indicated
     * by the parameter.
     * @param messageKey key for the error message from the resource bundle
     */
    public UncheckedException(String messageKey) {
        super(messageKey);
    }

    /**
     * Creates an instance with the resource bundle key indicated
     * by the parameter and nested exception.
     * @param messageKey key for the error message from the resource bundle
     * @param cause the nested exception
     */
    public UncheckedException(String messageKey, Throwable cause) {
        super(messageKey, cause);
    }

    /**
     * Creates an instance with the resource bundle key and localized
     * parameter value indicated.
     * @param messageKey key in resource bundle for error message
     * @param parameter a single substitution parameter value
     */
    public UncheckedException(String messageKey, Object parameter) {
        this(messageKey, null, parameter);
    }

    /**
     * Creates an instance with the resource bundle key, localized
     * parameter value, and nested exception indicated.
     * @param messageKey key in resource bundle for error message
     * @param cause the nested exception
     * @param parameters the substitution parameter values
     */
    public UncheckedException(String messageKey, Throwable cause, Object... parameters) {
        super(messageKey, cause);
        // The varargs array is stored by reference, so later changes to it show through
        // getMessageParameters.
        this.parameters = parameters;
    }
    
    public void setNext(Throwable next) {
        // next must differ from this exception and from its cause. This is checked only when
        // assertions are enabled.
        assert(this != next);
        assert(getCause() != next);
        this.next = next;
    }

    @Override
    public String getLocalizedMessage() {
        // Returns the key itself, the same as getMessage, so no translation happens here.
        return getMessage();
    }

    public String getMessageKey() {
        // The key is whatever string was passed to the constructor.
        return getMessage();
    }

    public Object[] getMessageParameters() {
        return parameters;
    }

    public Throwable getNext() {
        return next;
    }

    protected void setMessageParameters(Object... parameters) {
        this.parameters = parameters;
    }

}
