// Stand-in for the host's API.
package org.jkiss.dbeaver.model.connection;

import java.util.Map;
import java.util.TreeMap;

public class DBPConnectionConfiguration {

    private final Map<String, String> authProperties = new TreeMap<>();

    public String getAuthProperty(String name) {
        return authProperties.get(name);
    }

    public void setAuthProperty(String name, String value) {
        authProperties.put(name, value);
    }

    @Override
    public String toString() {
        return authProperties.toString();
    }
}
