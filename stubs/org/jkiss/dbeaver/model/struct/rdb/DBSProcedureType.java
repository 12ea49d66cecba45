// Stand-in for the host's API.
package org.jkiss.dbeaver.model.struct.rdb;

public enum DBSProcedureType {
    PROCEDURE,
    FUNCTION
}
