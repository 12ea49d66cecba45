// Stand-in for the host's API.
package org.jkiss.dbeaver.ui.controls;

import org.eclipse.swt.widgets.Composite;

// This host is local: the file is always chosen on this machine.
public class ConfigurationFileSelector extends TextWithOpenFile {

    public ConfigurationFileSelector(Composite parent, String title, String[] filterExtensions, boolean distributed) {
        super(parent, title, filterExtensions);
    }
}
