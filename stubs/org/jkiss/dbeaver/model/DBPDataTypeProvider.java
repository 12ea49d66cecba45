// Stand-in for the host's API.
package org.jkiss.dbeaver.model;

import java.util.Collection;

import org.jkiss.dbeaver.model.struct.DBSDataType;

public interface DBPDataTypeProvider {

    Collection<? extends DBSDataType> getLocalDataTypes();

    DBSDataType getLocalDataType(String typeName);
}
