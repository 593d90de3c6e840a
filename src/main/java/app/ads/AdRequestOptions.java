/*
 * Options an ad is requested with: whether headlines get the prefix, and the template config.
 */
package app.ads;

public class AdRequestOptions {
    public boolean includePrefix;
    public TemplateConfig config;
}
