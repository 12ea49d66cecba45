/*
 * Holds one unique key of a table: the table is fixed by the constructor, the name and constraint
 * type can be set, and the key's columns sit in a list created empty with the object. getColumns
 * hands out that same list rather than a copy, so columns added through addColumn or straight into
 * the returned list end up in one place. The order is insertion order, and nothing here rejects
 * duplicates or sets ordinal positions.
 */
package com.renritor.db.snowflake.model;

import java.util.ArrayList;
import java.util.List;

import org.jkiss.dbeaver.ext.generic.model.GenericTableConstraintColumn;
import org.jkiss.dbeaver.model.struct.DBSEntity;
import org.jkiss.dbeaver.model.struct.DBSEntityConstraint;
import org.jkiss.dbeaver.model.struct.DBSEntityConstraintType;

/**
 * A unique key of a Snowflake table, with its columns in key order.
 */
public class SnowflakeUniqueKey implements DBSEntityConstraint {

    private final DBSEntity table;
    private String name;
    /**
     * Starts as UNIQUE_KEY; setConstraintType can switch the same object to another kind such as
     * PRIMARY_KEY.
     */
    private DBSEntityConstraintType constraintType = DBSEntityConstraintType.UNIQUE_KEY;
    private final List<GenericTableConstraintColumn> columns = new ArrayList<>();

    public SnowflakeUniqueKey(DBSEntity table) {
        this.table = table;
    }

    @Override
    public DBSEntity getParentObject() {
        return table;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DBSEntityConstraintType getConstraintType() {
        return constraintType;
    }

    public void setConstraintType(DBSEntityConstraintType constraintType) {
        this.constraintType = constraintType;
    }

    public List<GenericTableConstraintColumn> getColumns() {
        return columns;
    }

    public void addColumn(GenericTableConstraintColumn column) {
        columns.add(column);
    }
}
