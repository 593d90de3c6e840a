/*
 * Stand-in for the ads SDK's cache owner; the stand-in caches nothing.
 */
package cache;

public class CacheHolder {
}
