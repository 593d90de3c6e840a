/*
 * Stands in for Remote Config's throttled-fetch exception.
 */
package e7;

public class d_2 extends Exception {
}
