// Stand-in for the host's API.
package org.jkiss.dbeaver.model;

import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;

public interface DBPDataSourceContainer {

    DBPConnectionConfiguration getConnectionConfiguration();
}
