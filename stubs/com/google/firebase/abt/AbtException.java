/*
 * Stands in for the A/B testing SDK's exception: experiments that could not be updated.
 */
package com.google.firebase.abt;

public class AbtException extends Exception {
}
