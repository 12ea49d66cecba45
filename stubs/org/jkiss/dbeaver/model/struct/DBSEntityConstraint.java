// Stand-in for the host's API.
package org.jkiss.dbeaver.model.struct;

import org.jkiss.dbeaver.model.DBPNamedObject;

public interface DBSEntityConstraint extends DBPNamedObject {

    DBSEntity getParentObject();
}
