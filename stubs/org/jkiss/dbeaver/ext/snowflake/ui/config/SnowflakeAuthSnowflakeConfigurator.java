// Stand-in for the host's API.
package org.jkiss.dbeaver.ext.snowflake.ui.config;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthModel;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

/**
 * The host's Snowflake user/password panel. Subclasses change it through the hooks that createControl consults.
 */
public class SnowflakeAuthSnowflakeConfigurator implements IObjectPropertyConfigurator<DBAAuthModel<?>, DBPDataSourceContainer> {

    private Text userNameText;
    private AuthTypeComboDecorator authTypeSelector;
    protected Text passwordText;

    @Override
    public void createControl(Composite parent, DBAAuthModel<?> object, Runnable propertyChangeListener) {
        ModifyListener textListener = e -> propertyChangeListener.run();
        userNameText = UIUtils.createLabelText(parent, "User name", "", SWT.BORDER); //$NON-NLS-1$ //$NON-NLS-2$
        userNameText.addModifyListener(textListener);
        if (needsAuthTypeSelector()) {
            authTypeSelector = createAuthTypeSelector(parent, textListener);
        }
        if (supportsPassword()) {
            createPasswordControls(parent, propertyChangeListener);
        }
    }

    protected boolean needsAuthTypeSelector() {
        return true;
    }

    protected boolean supportsPassword() {
        return true;
    }

    protected boolean isPasswordApplicable() {
        return passwordText != null;
    }

    protected String getPasswordFieldLabel() {
        return "Password"; //$NON-NLS-1$
    }

    protected AuthTypeComboDecorator createAuthTypeSelector(Composite parent, ModifyListener textListener) {
        Combo combo = UIUtils.createLabelCombo(parent, "Authenticator", SWT.DROP_DOWN | SWT.READ_ONLY); //$NON-NLS-1$
        combo.addModifyListener(textListener);
        AuthTypeComboDecorator authCombo = new AuthTypeComboDecorator(combo);
        authCombo.add("Snowflake", "snowflake"); //$NON-NLS-1$ //$NON-NLS-2$
        authCombo.add("External browser", "externalbrowser"); //$NON-NLS-1$ //$NON-NLS-2$
        return authCombo;
    }

    protected void createPasswordControls(Composite parent, Runnable propertyChangeListener) {
        passwordText = UIUtils.createLabelText(parent, getPasswordFieldLabel(), "", SWT.BORDER | SWT.PASSWORD); //$NON-NLS-1$
        passwordText.addModifyListener(e -> propertyChangeListener.run());
    }

    @Override
    public void loadSettings(DBPDataSourceContainer dataSource) {
        DBPConnectionConfiguration configuration = dataSource.getConnectionConfiguration();
        userNameText.setText(CommonUtils.notEmpty(configuration.getAuthProperty("user"))); //$NON-NLS-1$
        if (authTypeSelector != null) {
            authTypeSelector.select(configuration.getAuthProperty("authenticator")); //$NON-NLS-1$
        }
        if (isPasswordApplicable()) {
            passwordText.setText(CommonUtils.notEmpty(configuration.getAuthProperty("password"))); //$NON-NLS-1$
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSource) {
        DBPConnectionConfiguration configuration = dataSource.getConnectionConfiguration();
        configuration.setAuthProperty("user", userNameText.getText().trim()); //$NON-NLS-1$
        if (authTypeSelector != null) {
            configuration.setAuthProperty("authenticator", authTypeSelector.getSelectedValue()); //$NON-NLS-1$
        }
        if (isPasswordApplicable()) {
            configuration.setAuthProperty("password", passwordText.getText()); //$NON-NLS-1$
        }
    }

    @Override
    public void resetSettings(DBPDataSourceContainer dataSource) {
    }

    @Override
    public boolean isComplete() {
        return !CommonUtils.isEmpty(userNameText.getText().trim());
    }

    public static class AuthTypeComboDecorator {

        private final Combo combo;
        private final List<String> values = new ArrayList<>();

        AuthTypeComboDecorator(Combo combo) {
            this.combo = combo;
        }

        public void add(String label, String value) {
            combo.add(label);
            values.add(value);
        }

        // An unknown or missing value selects the first authenticator.
        void select(String value) {
            combo.select(Math.max(values.indexOf(value), 0));
        }

        String getSelectedValue() {
            return values.get(combo.getSelectionIndex());
        }
    }
}
