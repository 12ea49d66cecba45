// Stand-in for the host's API.
package org.jkiss.dbeaver.model;

public interface DBPNamedObject {

    String getName();
}
