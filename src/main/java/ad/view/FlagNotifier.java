/*
 * Holds a boolean flag that trySignal sets once under the object's monitor, waking threads waiting
 * on it, and reports the flag to a FlagListener through a method chosen by type.
 */
package ad.view;

import ads.FlagListener;
import ads.Notifier;

public class FlagNotifier implements Notifier
{
    public final int type;
    public boolean flag;

    public FlagNotifier(boolean flag, int type)
    {
        this.type = type;
        switch (type) {
        case 3:
            this.flag = flag;
            break;
        case 4:
            this.flag = flag;
            break;
        default:
            this.flag = flag;
        }
    }

    /**
     * flag starts false with this constructor.
     */
    public FlagNotifier(int type)
    {
        this.type = type;
    }

    /**
     * Only a call that finds flag false flips it, wakes waiters and returns true; every later call
     * returns false without notifying.
     */
    public synchronized boolean trySignal()
    {
        if (flag) {
            return false;
        }
        flag = true;
        this.notifyAll();
        return true;
    }

    @Override
    public void notifyListener(final Object target)
    {
        switch (type) {
        // Type 2 reports through notifyFlag, and every other type through updateFlag.
        case 2:
            ((FlagListener)target).notifyFlag(flag);
            break;
        default:
            ((FlagListener)target).updateFlag(flag);
        }
    }
}
