/*
 * Extends the base Snowflake auth configurator by taking the authenticator selector the base
 * builds and adding an MFA choice to it.
 */
package com.renritor.db.snowflake.ui.config;

import com.renritor.db.snowflake.ui.internal.SnowflakeUIMessages;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.ext.snowflake.ui.config.SnowflakeAuthSnowflakeConfigurator;

public class SnowflakeAuthSnowflakeConfiguratorPro extends SnowflakeAuthSnowflakeConfigurator {
    @Override
    protected AuthTypeComboDecorator createAuthTypeSelector(Composite parent, ModifyListener textListener) {
        // Calling super first keeps every inherited authenticator choice, and the MFA entry is
        // added on top of them.
        AuthTypeComboDecorator authCombo = super.createAuthTypeSelector(parent, textListener);
        authCombo.add(SnowflakeUIMessages.authenticator_MFA_label, "username_password_mfa");
        return authCombo;
    }
}
