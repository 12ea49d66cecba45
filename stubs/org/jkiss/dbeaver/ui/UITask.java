// Stand-in for the host's API.
package org.jkiss.dbeaver.ui;

import org.eclipse.swt.widgets.Display;

public abstract class UITask<RESULT> {

    private RESULT result;

    protected abstract RESULT runTask();

    public RESULT execute() {
        Display.getDefault().syncExec(() -> result = runTask());
        return result;
    }
}
