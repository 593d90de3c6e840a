/*
 * Stand-in for the ads SDK's holder of the Android context used for content queries.
 */
package content;

import android.content.Context;

public class ContentContext {
    public Context androidContext;
}
