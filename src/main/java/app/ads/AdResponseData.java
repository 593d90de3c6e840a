/*
 * An ad response with the request options it answers.
 */
package app.ads;

public class AdResponseData {
    public AdRequestOptions request;
}
