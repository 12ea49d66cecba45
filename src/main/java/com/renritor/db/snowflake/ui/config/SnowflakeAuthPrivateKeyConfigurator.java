/*
 * Reuses the base Snowflake auth form and inserts a private key file selector in front of the
 * inherited password controls, relabelling the password as the key's password. The key path and
 * password are written to the "private-key" and "private-key-password" auth properties. The pkPath
 * field is only created in createPasswordControls, and loadSettings, saveSettings and isComplete
 * all read it without a null check, so that method must have run before any of them.
 */
package com.renritor.db.snowflake.ui.config;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jkiss.dbeaver.ext.snowflake.ui.config.SnowflakeAuthSnowflakeConfigurator;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthModel;
import org.jkiss.dbeaver.runtime.DBWorkbench;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.controls.ConfigurationFileSelector;
import org.jkiss.dbeaver.ui.controls.TextWithOpenFile;
import org.jkiss.utils.CommonUtils;

/**
 * Private key configurator
 */
public class SnowflakeAuthPrivateKeyConfigurator extends SnowflakeAuthSnowflakeConfigurator {

    private TextWithOpenFile pkPath;

    @Override
    public void createControl(Composite parent, DBAAuthModel<?> object, Runnable propertyChangeListener) {
        super.createControl(parent, object, propertyChangeListener);
    }

    protected boolean needsAuthTypeSelector() {
        return false;
    }

    @Override
    public void loadSettings(DBPDataSourceContainer dataSource) {
        super.loadSettings(dataSource);

        // A missing "private-key" property is shown as an empty path.
        pkPath.setText(
            CommonUtils.notEmpty(dataSource.getConnectionConfiguration().getAuthProperty("private-key")));
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        super.saveSettings(dataSource);
        // Unlike the OAuth form, the path is saved untrimmed, exactly as the selector returns it.
        dataSource.getConnectionConfiguration().setAuthProperty("private-key", pkPath.getText());
        // passwordText is the inherited password field; its text is stored as the key's password.
        dataSource.getConnectionConfiguration().setAuthProperty("private-key-password", passwordText.getText());
    }

    protected boolean supportsPassword() {
        return true;
    }

    @Override
    protected boolean isPasswordApplicable() {
        return super.isPasswordApplicable();
    }


    @Override
    protected void createPasswordControls(Composite parent, Runnable propertyChangeListener) {
        Label pkLabel = UIUtils.createLabel(parent, "Private key");
        pkLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        // The filter "*" accepts any file name, and the distributed flag from DBWorkbench is
        // passed through to the selector.
        pkPath = new ConfigurationFileSelector(parent, "Private key path", new String[]{"*"}, DBWorkbench.isDistributed());
        pkPath.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Creating the key row before calling super places it ahead of the inherited password
        // controls in the parent.
        super.createPasswordControls(parent, propertyChangeListener);
    }

    protected String getPasswordFieldLabel() {
        return "Key password";
    }

    @Override
    public boolean isComplete() {
        // Complete only when the base form is complete and a key path has been entered.
        return super.isComplete() && !CommonUtils.isEmpty(pkPath.getText());
    }
}
