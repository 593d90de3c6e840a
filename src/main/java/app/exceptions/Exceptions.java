/*
 * Rethrows the errors that must never be swallowed (virtual machine and linkage errors).
 */
package app.exceptions;

public final class Exceptions {

    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
