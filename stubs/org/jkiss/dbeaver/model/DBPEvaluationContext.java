// Stand-in for the host's API.
package org.jkiss.dbeaver.model;

public enum DBPEvaluationContext {
    DDL
}
