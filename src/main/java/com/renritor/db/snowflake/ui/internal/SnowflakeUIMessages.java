/*
 * Holds the Snowflake UI's display strings: the static initializer has Eclipse NLS load the
 * properties bundle and copy each key's value into the public static field of the same name.
 */
package com.renritor.db.snowflake.ui.internal;

import org.eclipse.osgi.util.NLS;

public class SnowflakeUIMessages extends NLS {
    /**
     * NLS finds the .properties file from this base name, so it must match the bundle's resource
     * path.
     */
    private static final String BUNDLE_NAME = "com.renritor.db.snowflake.ui.internal.SnowflakeUIMessages"; //$NON-NLS-1$

    /**
     * Each field name must equal its property key exactly, because NLS fills these fields by
     * reflection when the class loads.
     */
    public static String procedure_configurator_languages_combo;
    public static String procedure_configurator_return_types_combo;
    public static String key_configurator_title;
    public static String auth_configurator_client_id_label, auth_configurator_client_id_message, auth_configurator_client_id_tip;
    public static String auth_configurator_client_secret_label, auth_configurator_client_secret_message, auth_configurator_client_secret_tip;
    public static String auth_configurator_auth_url_label, auth_configurator_auth_url_message, auth_configurator_auth_url_tip;
    public static String auth_configurator_token_url_label, auth_configurator_token_url_message, auth_configurator_token_url_tip;
    public static String auth_configurator_scope_label, auth_configurator_scope_message, auth_configurator_scope_tip;
    public static String authenticator_MFA_label;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, SnowflakeUIMessages.class);
    }

}
