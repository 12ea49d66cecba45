/*
 * Builds five labelled text fields for OAuth connection settings (client id, masked client secret,
 * auth URL, token URL and scopes) and maps each one to an auth property of the connection
 * configuration. The fields are created by createControl and are shared with loadSettings and
 * saveSettings, so createControl must run first for anything to be loaded or saved. Load and save
 * skip any field that is null or already disposed, so calling them before the panel exists or
 * after it is closed does nothing for that field. Values are copied as they are on load and
 * trimmed on save.
 */
package com.renritor.db.snowflake.ui.config;

import com.renritor.db.snowflake.ui.internal.SnowflakeUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.access.DBAAuthModel;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

public class SnowflakeAuthOAuthConfigurator implements IObjectPropertyConfigurator<DBAAuthModel<?>, DBPDataSourceContainer> {

    /**
     * Each field is null until createControl runs, which is why every load and save step checks it
     * first.
     */
    private Text clientIdText;
    /**
     * Created with SWT.PASSWORD, so the secret is masked while typed but is still stored as plain
     * text in the "client-secret" property.
     */
    private Text clientSecretText;
    private Text authUrlText;
    private Text tokenUrlText;
    private Text scopeText;

    @Override
    public void createControl(Composite authPanel, DBAAuthModel<?> object, Runnable propertyChangeListener) {
        // Every field starts empty; its real value only appears once loadSettings copies it in
        // from the connection configuration.
        clientIdText = UIUtils.createLabelText(authPanel, SnowflakeUIMessages.auth_configurator_client_id_label, "", //$NON-NLS-1$
                SWT.BORDER);
        clientIdText.setMessage(SnowflakeUIMessages.auth_configurator_client_id_message);
        clientIdText.setToolTipText(SnowflakeUIMessages.auth_configurator_client_id_tip);
        clientSecretText = UIUtils.createLabelText(authPanel, SnowflakeUIMessages.auth_configurator_client_secret_label,
                "", SWT.BORDER | SWT.PASSWORD); //$NON-NLS-1$
        clientSecretText.setMessage(SnowflakeUIMessages.auth_configurator_client_secret_message);
        clientSecretText.setToolTipText(SnowflakeUIMessages.auth_configurator_client_secret_tip);
        authUrlText = UIUtils.createLabelText(authPanel, SnowflakeUIMessages.auth_configurator_auth_url_label, "", //$NON-NLS-1$
                SWT.BORDER);
        authUrlText.setMessage(SnowflakeUIMessages.auth_configurator_auth_url_message);
        authUrlText.setToolTipText(SnowflakeUIMessages.auth_configurator_auth_url_tip);
        tokenUrlText = UIUtils.createLabelText(authPanel, SnowflakeUIMessages.auth_configurator_token_url_label, "", //$NON-NLS-1$
                SWT.BORDER);
        tokenUrlText.setMessage(SnowflakeUIMessages.auth_configurator_token_url_message);
        tokenUrlText.setToolTipText(SnowflakeUIMessages.auth_configurator_token_url_tip);
        scopeText = UIUtils.createLabelText(authPanel, SnowflakeUIMessages.auth_configurator_scope_label, "", //$NON-NLS-1$
                SWT.BORDER);
        scopeText.setMessage(SnowflakeUIMessages.auth_configurator_scope_message);
        scopeText.setToolTipText(SnowflakeUIMessages.auth_configurator_scope_tip);
        // The scope field is the only one with a modify listener, so editing the scopes is the
        // only change that runs propertyChangeListener.
        scopeText.addModifyListener(e -> propertyChangeListener.run());
    }

    @Override
    public void loadSettings(DBPDataSourceContainer dataSourceContainer) {
        DBPConnectionConfiguration connectionInfo = dataSourceContainer.getConnectionConfiguration();

        // The guard also covers the case where the dialog has already disposed the widget, since
        // setText on a disposed SWT control throws.
        if (clientIdText != null && !clientIdText.isDisposed()) {
            // notEmpty is used so that a missing property shows as an empty field rather than
            // passing null to setText.
            clientIdText.setText(CommonUtils.notEmpty(connectionInfo.getAuthProperty("client-id")));
        }
        if (clientSecretText != null && !clientSecretText.isDisposed()) {
            clientSecretText.setText(CommonUtils.notEmpty(connectionInfo.getAuthProperty("client-secret")));
        }
        if (authUrlText != null && !authUrlText.isDisposed()) {
            authUrlText.setText(CommonUtils.notEmpty(connectionInfo.getAuthProperty("auth-url")));
        }
        if (tokenUrlText != null && !tokenUrlText.isDisposed()) {
            tokenUrlText.setText(CommonUtils.notEmpty(connectionInfo.getAuthProperty("token-url")));
        }
        if (scopeText != null && !scopeText.isDisposed()) {
            // The key "oauth-scopes" must stay the same as the key that saveSettings writes, or
            // saved scopes will not load back.
            scopeText.setText(CommonUtils.notEmpty(connectionInfo.getAuthProperty("oauth-scopes")));
        }
    }

    @Override
    public void saveSettings(DBPDataSourceContainer dataSourceContainer) {
        DBPConnectionConfiguration connectionInfo = dataSourceContainer.getConnectionConfiguration();

        if (clientIdText != null && !clientIdText.isDisposed()) {
            // Trimming means "  abc " is stored as "abc", and an empty field stores an empty
            // string rather than removing the property.
            connectionInfo.setAuthProperty("client-id", clientIdText.getText().trim());
        }
        if (clientSecretText != null && !clientSecretText.isDisposed()) {
            connectionInfo.setAuthProperty("client-secret", clientSecretText.getText().trim());
        }
        if (authUrlText != null && !authUrlText.isDisposed()) {
            connectionInfo.setAuthProperty("auth-url", authUrlText.getText().trim());
        }
        if (tokenUrlText != null && !tokenUrlText.isDisposed()) {
            connectionInfo.setAuthProperty("token-url", tokenUrlText.getText().trim());
        }
        if (scopeText != null && !scopeText.isDisposed()) {
            connectionInfo.setAuthProperty("oauth-scopes", scopeText.getText().trim());
        }
    }

    /**
     * Does nothing, so a reset leaves the fields and stored properties as they are.
     */
    @Override
    public void resetSettings(DBPDataSourceContainer dataSourceContainer) {
    }

    /**
     * Returns false whatever the fields contain.
     */
    public boolean isComplete() {
        return false;
    }

}
