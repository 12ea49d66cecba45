// Stand-in for the host's API.
package org.jkiss.dbeaver.model.edit;

import java.util.Map;

import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;

public interface DBEObjectConfigurator<OBJECT> {

    OBJECT configureObject(DBRProgressMonitor monitor, DBECommandContext commandContext, Object container, OBJECT object, Map<String, Object> options);
}
