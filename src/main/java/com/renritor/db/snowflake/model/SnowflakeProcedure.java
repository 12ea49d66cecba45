/*
 * Holds one Snowflake procedure or function as plain state. The type provider, database and schema
 * are fixed by the constructor, while name, kind, language and source are filled in later through
 * setters, which check and derive nothing. The only computed value is the qualified name, built on
 * each call from the current name, so a rename shows up in it at once.
 */
package com.renritor.db.snowflake.model;

import org.jkiss.dbeaver.model.DBPDataTypeProvider;
import org.jkiss.dbeaver.model.DBPEvaluationContext;
import org.jkiss.dbeaver.model.DBPNamedObject;
import org.jkiss.dbeaver.model.struct.rdb.DBSProcedureType;

/**
 * A procedure or function in a schema of a Snowflake database. A new one is a PROCEDURE.
 */
public class SnowflakeProcedure implements DBPNamedObject {

    /**
     * Kept only to hand back through getDataSource; no method of this class reads it.
     */
    private final DBPDataTypeProvider dataSource;
    private final String databaseName;
    private final String schemaName;
    private String name;
    private DBSProcedureType procedureType = DBSProcedureType.PROCEDURE;
    private String language;
    private String source;

    public SnowflakeProcedure(DBPDataTypeProvider dataSource, String databaseName, String schemaName) {
        this.dataSource = dataSource;
        this.databaseName = databaseName;
        this.schemaName = schemaName;
    }

    public DBPDataTypeProvider getDataSource() {
        return dataSource;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DBSProcedureType getProcedureType() {
        return procedureType;
    }

    public void setDbsProcedureType(DBSProcedureType procedureType) {
        this.procedureType = procedureType;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Database, schema and name joined by dots, e.g. DB.S.P.
     */
    public String getFullyQualifiedName(DBPEvaluationContext context) {
        // The context argument is not read. Plain string concatenation turns a null part into the
        // text null, so before a name is set the result is DB.S.null.
        return databaseName + "." + schemaName + "." + name; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
