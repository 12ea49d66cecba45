// Stand-in for the host's API.
package org.jkiss.dbeaver.model.struct;

import java.util.List;

public interface DBSEntity {

    List<? extends DBSEntityAttribute> getAttributes();
}
