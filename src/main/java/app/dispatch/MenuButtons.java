/*
 * Wires the fly menu's buttons in pairs: the first gets a FlyMenuActionListener with the given
 * index, and the second is looked up in the menu and returned for the caller to wire.
 */
package app.dispatch;

import android.view.View;

import app.ui2.FlyMenu;
import app.ui2.FlyMenuActionListener;

public final class MenuButtons {
    public static View wireAndFind(FlyMenu menu, int index, View first, int secondId) {
        first.setOnClickListener(new FlyMenuActionListener(menu, index));
        return menu.findViewById(secondId);
    }
}
