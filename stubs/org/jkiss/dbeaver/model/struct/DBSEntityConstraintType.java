// Stand-in for the host's API.
package org.jkiss.dbeaver.model.struct;

public enum DBSEntityConstraintType {
    UNIQUE_KEY,
    PRIMARY_KEY
}
