// Stand-in for the host's API.
package org.jkiss.dbeaver.model.runtime;

public interface DBRProgressMonitor {
}
