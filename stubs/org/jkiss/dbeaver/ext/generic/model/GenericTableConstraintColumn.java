// Stand-in for the host's API.
package org.jkiss.dbeaver.ext.generic.model;

import org.jkiss.dbeaver.model.struct.DBSEntityConstraint;

public class GenericTableConstraintColumn {

    private final GenericTableColumn tableColumn;
    private final int ordinalPosition;

    /**
     * The constraint argument is dropped; DBeaver's class keeps it as the parent.
     */
    public GenericTableConstraintColumn(DBSEntityConstraint constraint, GenericTableColumn tableColumn, int ordinalPosition) {
        this.tableColumn = tableColumn;
        this.ordinalPosition = ordinalPosition;
    }

    public GenericTableColumn getAttribute() {
        return tableColumn;
    }

    public int getOrdinalPosition() {
        return ordinalPosition;
    }
}
