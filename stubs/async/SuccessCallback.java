/*
 * Stands in for the Play services OnSuccessListener: receives a successful value.
 */
package async;

public interface SuccessCallback {
    void onBooleanResult(Object value);
}
