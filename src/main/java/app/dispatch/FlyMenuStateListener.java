/*
 * Observer of the stored scripts for an open fly menu: the menu takes the new list as its
 * scripts, and each script holding a shortcut turns that shortcut's button green (EntityConsumer
 * kind 1).
 */
package app.dispatch;

import java.util.List;

import app.model.EntityConsumer;
import app.model.ScriptBundle;
import app.ui2.FlyMenu;
import androidx.lifecycle.Observer;

public final class FlyMenuStateListener implements Observer {
    public final FlyMenu menu;

    public FlyMenuStateListener(FlyMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onChanged(Object value) {
        menu.scriptList = (List<ScriptBundle>) value;
        menu.scriptList.forEach(new EntityConsumer(menu));
    }
}
