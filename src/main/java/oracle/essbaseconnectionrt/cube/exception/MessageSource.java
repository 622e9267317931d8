/*
 * Gives an exception's message key, substitution parameters and chained next throwable.
 */
package oracle.essbaseconnectionrt.cube.exception;

interface MessageSource {
    String getMessageKey();
    Object[] getMessageParameters();
    Throwable getNext();
}
