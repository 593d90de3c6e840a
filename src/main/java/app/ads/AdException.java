/*
 * Error of an ad response, with its error code.
 */
package app.ads;

public class AdException extends Exception {
    public final int code;

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }
}
