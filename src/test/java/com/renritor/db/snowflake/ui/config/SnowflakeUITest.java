/*
 * Checks what the Snowflake authentication panels and the procedure and unique-key dialogs write
 * back after a simulated user fills in their widgets. Panel tests open a configurator with
 * ExampleHost.openPanel, which loads the shared configuration; they type into widgets found by
 * their place in the widget tree and press OK, so the panel saves into that configuration and the
 * assertions read it. Dialog tests queue the user's steps with asyncExec before calling
 * configureObject, so the steps run on the UI thread only once the display dispatches events, that
 * is, while the opened dialog waits for input. JUnit builds fresh fields for each test, and
 * disposeShells clears the display's shells afterwards.
 */
package com.renritor.db.snowflake.ui.config;

import static org.junit.Assert.*;

import com.renritor.db.snowflake.model.SnowflakeProcedure;
import com.renritor.db.snowflake.model.SnowflakeUniqueKey;
import com.renritor.db.snowflake.ui.internal.SnowflakeUIMessages;

import example.ExampleHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.jkiss.dbeaver.ext.generic.model.GenericTableColumn;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.struct.rdb.DBSProcedureType;
import org.junit.After;
import org.junit.Test;

// Drives each job through the example host's windows as a user would; needs a display.
public class SnowflakeUITest {

    /**
     * Shared source and target of the panel tests; its toString prints the properties sorted by
     * key, which fixes the order in the OAuth test's expected string.
     */
    private final DBPConnectionConfiguration configuration = new DBPConnectionConfiguration();
    /**
     * DBPDataSourceContainer has a single method here, so a lambda returning the configuration is
     * enough to act as the container.
     */
    private final DBPDataSourceContainer container = () -> configuration;
    /**
     * Database DB and schema S give the DB.S prefix of the procedure name in the expected source
     * text.
     */
    private final SnowflakeProcedure procedure = new SnowflakeProcedure(new ExampleHost.DataSource(), "DB", "S");

    /**
     * Removes every shell still open, so the next test's whenDialogOpens, which takes the
     * display's first shell, finds its own dialog and not a window from an earlier test.
     */
    @After
    public void disposeShells() {
        for (Shell shell : Display.getDefault().getShells()) {
            shell.dispose();
        }
    }

    @Test
    public void everyMessageHasItsText() throws Exception {
        // Reads every public field of the message class statically; a value starting with NLS
        // missing is what Eclipse NLS assigns when the bundle has no text for that field's key. A
        // non-static or non-String field would make this test fail with an exception.
        for (Field field : SnowflakeUIMessages.class.getFields()) {
            assertFalse(field.getName(), ((String) field.get(null)).startsWith("NLS missing"));
        }
    }

    @Test
    public void oauthPanelSavesTrimmedProperties() {
        // Seeded before the panel opens, so the first text showing abc proves the panel loads
        // existing properties.
        configuration.setAuthProperty("client-id", "abc");
        // A one-element array, so the change-listener lambda can count its calls.
        int[] changes = new int[1];
        Shell shell = ExampleHost.openPanel(new SnowflakeAuthOAuthConfigurator(), container, () -> changes[0]++);
        List<Text> texts = find(shell, Text.class);
        assertEquals("abc", texts.get(0).getText());
        // The fifth text, index 4, must carry the scope message as its hint.
        assertEquals(SnowflakeUIMessages.auth_configurator_scope_message, texts.get(4).getMessage());
        // Puts " v0 " to " v4 " into the five texts in tree order.
        for (int i = 0; i < 5; i++) {
            texts.get(i).setText(" v" + i + " ");
        }
        // Typing must have fired the change listener at least once.
        assertNotEquals(0, changes[0]);
        press(shell, "OK");
        // The saved values are trimmed, and the expected map gives each text its property: 0
        // client-id, 1 client-secret, 2 auth-url, 3 token-url, 4 oauth-scopes. The seeded abc of
        // client-id is replaced by v0.
        assertEquals("{auth-url=v2, client-id=v0, client-secret=v1, oauth-scopes=v4, token-url=v3}", configuration.toString());
    }

    @Test
    public void privateKeyPanelSavesPathAsTypedAndNeedsUserAndPath() {
        configuration.setAuthProperty("private-key", "/a.p8");
        SnowflakeAuthPrivateKeyConfigurator configurator = new SnowflakeAuthPrivateKeyConfigurator();
        Shell shell = ExampleHost.openPanel(configurator, container, () -> { });
        // The list must match exactly, so the panel may add no other Label, such as an
        // Authenticator one.
        assertEquals(List.of("User name", "Private key", "Key password"),
            find(shell, Label.class).stream().map(Label::getText).collect(Collectors.toList()));
        List<Text> texts = find(shell, Text.class);
        assertEquals("/a.p8", texts.get(1).getText());
        // Completeness is checked at three points: the loaded path alone is not enough, adding
        // user bob completes the panel, and clearing the path makes it incomplete again.
        assertFalse(configurator.isComplete());
        texts.get(0).setText("bob");
        assertTrue(configurator.isComplete());
        texts.get(1).setText("");
        assertFalse(configurator.isComplete());
        texts.get(1).setText(" /b.p8 ");
        texts.get(2).setText("pw");
        press(shell, "OK");
        // Unlike the OAuth values, the key path is expected exactly as typed, spaces included.
        assertEquals(" /b.p8 ", configuration.getAuthProperty("private-key"));
        assertEquals("pw", configuration.getAuthProperty("private-key-password"));
    }

    @Test
    public void snowflakePanelOffersMfaLast() {
        Shell shell = ExampleHost.openPanel(new SnowflakeAuthSnowflakeConfiguratorPro(), container, () -> { });
        Combo combo = find(shell, Combo.class).get(0);
        // The MFA entry must come after the two authenticators the base panel adds.
        assertArrayEquals(new String[] {"Snowflake", "External browser", SnowflakeUIMessages.authenticator_MFA_label},
            combo.getItems());
        combo.select(2);
        press(shell, "OK");
        // Selecting index 2, the MFA entry, must save username_password_mfa.
        assertEquals("username_password_mfa", configuration.getAuthProperty("authenticator"));
    }

    @Test
    public void procedureDialogSetsNameLanguageAndSource() {
        // assertSame: on OK, configureObject must return the very procedure it was given.
        assertSame(procedure, createProcedure(shell -> {
            List<Combo> combos = find(shell, Combo.class);
            // The second combo must start on JAVASCRIPT. The third must list the data source's
            // types sorted by name, although ExampleHost adds them as VARCHAR NUMBER BOOLEAN DATE
            // VARIANT.
            assertEquals("JAVASCRIPT", combos.get(1).getText());
            assertArrayEquals(new String[] {"BOOLEAN", "DATE", "NUMBER", "VARCHAR", "VARIANT"}, combos.get(2).getItems());
            // Only the name is typed, so the expected source below shows the defaults: RETURNS
            // VARCHAR, LANGUAGE JAVASCRIPT and the body RETURN 42.
            find(shell, Text.class).get(0).setText("P");
            press(shell, "OK");
        }));
        assertEquals("P", procedure.getName());
        assertEquals("JAVASCRIPT", procedure.getLanguage());
        assertEquals("CREATE OR REPLACE PROCEDURE DB.S.P()\n\tRETURNS VARCHAR\n\tLANGUAGE JAVASCRIPT\nAS $$\n\tRETURN 42;\n$$;",
            procedure.getSource());
    }

    @Test
    public void functionWithoutLanguageOrReturnTypeAndCancel() {
        createProcedure(shell -> {
            List<Combo> combos = find(shell, Combo.class);
            find(shell, Text.class).get(0).setText("F");
            // Index 1 of the first combo must make the object a FUNCTION. Language NONE and an
            // empty return type must leave the language null and drop the RETURNS and LANGUAGE
            // lines from the source.
            combos.get(0).select(1);
            combos.get(1).setText("NONE");
            combos.get(2).setText("");
            press(shell, "OK");
        });
        assertEquals(DBSProcedureType.FUNCTION, procedure.getProcedureType());
        assertNull(procedure.getLanguage());
        assertEquals("CREATE OR REPLACE FUNCTION DB.S.F()\nAS $$\n\tRETURN 42;\n$$;", procedure.getSource());
        // Cancel must make configureObject return null.
        assertNull(createProcedure(shell -> press(shell, "Cancel")));
    }

    @Test
    public void uniqueKeyTakesTickedColumnsInTableOrderAndCancel() {
        // DBSEntity has a single method here, so a lambda listing ID, NAME and EMAIL serves as the
        // table.
        SnowflakeUniqueKey key = new SnowflakeUniqueKey(
            () -> List.of(new GenericTableColumn("ID"), new GenericTableColumn("NAME"), new GenericTableColumn("EMAIL")));
        // Cancel runs first and must return null; the same key is then configured again.
        assertNull(configureKey(key, shell -> press(shell, "Cancel")));
        assertSame(key, configureKey(key, shell -> {
            assertEquals(SnowflakeUIMessages.key_configurator_title, shell.getText());
            find(shell, Text.class).get(0).setText("UK");
            // EMAIL is ticked before NAME, yet the expected columns come out in table order, NAME
            // 1 then EMAIL 2, with positions counted from 1.
            press(shell, "EMAIL");
            press(shell, "NAME");
            press(shell, "OK");
        }));
        assertEquals("UK", key.getName());
        assertEquals("NAME 1, EMAIL 2", key.getColumns().stream()
            .map(c -> c.getAttribute().getName() + " " + c.getOrdinalPosition()).collect(Collectors.joining(", ")));
    }

    /**
     * Passes null for the monitor, command context, container and options; only the procedure
     * itself is given.
     */
    private SnowflakeProcedure createProcedure(Consumer<Shell> user) {
        whenDialogOpens(user);
        return new SnowflakeProcedureConfigurator().configureObject(null, null, null, procedure, null);
    }

    private static SnowflakeUniqueKey configureKey(SnowflakeUniqueKey key, Consumer<Shell> user) {
        whenDialogOpens(user);
        return new SnowflakeUniqueKeyConfigurator().configureObject(null, null, null, key, null);
    }

    /**
     * asyncExec defers user until the display next dispatches events, which happens inside the
     * dialog's event loop after it opens. getShells()[0] is that dialog only while no other shell
     * is open.
     */
    private static void whenDialogOpens(Consumer<Shell> user) {
        Display display = Display.getDefault();
        display.asyncExec(() -> user.accept(display.getShells()[0]));
    }

    /**
     * Flips the selection before firing Selection, so a check button such as a column toggles as a
     * click would; SWT ignores setSelection on push buttons like OK. The first button with a
     * matching text wins, and a text with no match does nothing.
     */
    private static void press(Composite parent, String text) {
        for (Button button : find(parent, Button.class)) {
            if (button.getText().equals(text)) {
                button.setSelection(!button.getSelection());
                button.notifyListeners(SWT.Selection, new Event());
                return;
            }
        }
    }

    /**
     * Searches depth-first in creation order, a parent before its children, so indexes such as
     * texts.get(4) follow the order the widgets were added. A matching Composite is both returned
     * and searched.
     */
    private static <T extends Control> List<T> find(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite composite) {
                found.addAll(find(composite, type));
            }
        }
        return found;
    }
}
