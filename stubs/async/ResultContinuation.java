/*
 * Stands in for the Play services Continuation: maps a finished result to a value.
 */
package async;

public interface ResultContinuation {
    Object then(PendingResult result);
}
