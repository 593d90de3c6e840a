/*
 * Stands in for the Firebase encoders' EncodingException: an object that can't be encoded.
 */
package com.google.firebase.encoders;

public class EncodingException extends Exception {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
