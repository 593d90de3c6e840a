/*
 * Stand-in for the ads SDK's observer that asks ContentStore to drop its cache on a change.
 */
package content;

import android.database.ContentObserver;

public class ContentChangeObserver extends ContentObserver {
    public ContentChangeObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        ContentStore.resetFlag.set(true);
    }
}
