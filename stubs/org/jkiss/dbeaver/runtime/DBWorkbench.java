// Stand-in for the host's API.
package org.jkiss.dbeaver.runtime;

public class DBWorkbench {

    // A local desktop host.
    public static boolean isDistributed() {
        return false;
    }
}
