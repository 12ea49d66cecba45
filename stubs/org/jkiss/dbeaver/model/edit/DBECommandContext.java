// Stand-in for the host's API.
package org.jkiss.dbeaver.model.edit;

public interface DBECommandContext {
}
