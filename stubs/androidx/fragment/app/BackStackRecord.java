/*
 * Stands in for AndroidX's BackStackRecord, the fragment transaction: doAddOp adds a fragment to a
 * container, and commit creates each added fragment into its container.
 */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    public final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Opcode 1 is add, the only one used. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int opcode) {
        ops.add(() -> manager.addFragmentView(fragment, manager.activity.findViewById(containerId)));
    }

    public void commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }
}
