// Stand-in for the host's API.
package org.jkiss.dbeaver.ext.generic.model;

import org.jkiss.dbeaver.model.struct.DBSEntityAttribute;

public class GenericTableColumn implements DBSEntityAttribute {

    private final String name;

    /**
     * Takes only a name; DBeaver's columns also need their table.
     */
    public GenericTableColumn(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
