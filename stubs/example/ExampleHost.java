// Example host, a stand-in for the host program: starts each job in a real SWT window and prints the result.
package example;

import com.renritor.db.snowflake.model.SnowflakeProcedure;
import com.renritor.db.snowflake.model.SnowflakeUniqueKey;
import com.renritor.db.snowflake.ui.config.SnowflakeAuthOAuthConfigurator;
import com.renritor.db.snowflake.ui.config.SnowflakeAuthPrivateKeyConfigurator;
import com.renritor.db.snowflake.ui.config.SnowflakeAuthSnowflakeConfiguratorPro;
import com.renritor.db.snowflake.ui.config.SnowflakeProcedureConfigurator;
import com.renritor.db.snowflake.ui.config.SnowflakeUniqueKeyConfigurator;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jkiss.dbeaver.ext.generic.model.GenericTableColumn;
import org.jkiss.dbeaver.model.DBPDataSourceContainer;
import org.jkiss.dbeaver.model.DBPDataTypeProvider;
import org.jkiss.dbeaver.model.access.DBAAuthModel;
import org.jkiss.dbeaver.model.connection.DBPConnectionConfiguration;
import org.jkiss.dbeaver.model.struct.DBSDataType;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;

public class ExampleHost {

    public static void main(String[] args) {
        String[] rest = Arrays.copyOfRange(args, Math.min(1, args.length), args.length);
        switch (args.length == 0 ? "" : args[0]) {
            case "oauth" -> runPanel(new SnowflakeAuthOAuthConfigurator(), rest);
            case "private-key" -> runPanel(new SnowflakeAuthPrivateKeyConfigurator(), rest);
            case "snowflake" -> runPanel(new SnowflakeAuthSnowflakeConfiguratorPro(), rest);
            case "procedure" -> {
                SnowflakeProcedure procedure = new SnowflakeProcedure(new DataSource(), "DB", "S");
                System.out.println(new SnowflakeProcedureConfigurator().configureObject(null, null, null, procedure, null) == null
                    ? "Cancelled" : procedure.getProcedureType() + " " + procedure.getName() + ", language "
                    + procedure.getLanguage() + ", source:\n" + procedure.getSource());
            }
            case "unique-key" -> {
                List<GenericTableColumn> columns = Arrays.stream(rest).map(GenericTableColumn::new).toList();
                SnowflakeUniqueKey key = new SnowflakeUniqueKey(() -> columns);
                System.out.println(new SnowflakeUniqueKeyConfigurator().configureObject(null, null, null, key, null) == null
                    ? "Cancelled" : key.getConstraintType() + " " + key.getName() + ", columns " + key.getColumns().stream()
                    .map(c -> c.getOrdinalPosition() + " " + c.getAttribute().getName()).toList());
            }
            default -> System.out.println("Jobs: oauth|private-key|snowflake [property=value ...], procedure, unique-key COLUMN ...");
        }
    }

    private static void runPanel(IObjectPropertyConfigurator<DBAAuthModel<?>, DBPDataSourceContainer> configurator, String[] properties) {
        DBPConnectionConfiguration configuration = new DBPConnectionConfiguration();
        for (String property : properties) {
            String[] nameValue = property.split("=", 2);
            configuration.setAuthProperty(nameValue[0], nameValue[1]);
        }
        Shell shell = openPanel(configurator, () -> configuration, () -> { });
        while (!shell.isDisposed()) {
            if (!shell.getDisplay().readAndDispatch()) {
                shell.getDisplay().sleep();
            }
        }
    }

    // A connection panel loaded from the container; OK saves to it and prints it.
    public static Shell openPanel(IObjectPropertyConfigurator<DBAAuthModel<?>, DBPDataSourceContainer> configurator,
        DBPDataSourceContainer container, Runnable propertyChangeListener) {
        Shell shell = new Shell(Display.getDefault());
        shell.setText("Connection");
        shell.setLayout(new GridLayout());
        Composite panel = new Composite(shell, SWT.NONE);
        panel.setLayout(new GridLayout(2, false));
        configurator.createControl(panel, null, propertyChangeListener);
        configurator.loadSettings(container);
        Button okButton = new Button(shell, SWT.PUSH);
        okButton.setText("OK");
        okButton.addListener(SWT.Selection, e -> {
            configurator.saveSettings(container);
            System.out.println("Saved " + container.getConnectionConfiguration());
            System.out.println("Complete: " + configurator.isComplete());
            shell.close();
        });
        shell.pack();
        shell.open();
        return shell;
    }

    // A data source with a handful of the database's types.
    public static class DataSource implements DBPDataTypeProvider {

        private final Map<String, DBSDataType> types = new LinkedHashMap<>();

        public DataSource() {
            for (String name : "VARCHAR NUMBER BOOLEAN DATE VARIANT".split(" ")) {
                types.put(name, new DataType(name));
            }
        }

        @Override
        public Collection<? extends DBSDataType> getLocalDataTypes() {
            return types.values();
        }

        @Override
        public DBSDataType getLocalDataType(String typeName) {
            return types.get(typeName);
        }
    }

    private record DataType(String getName) implements DBSDataType {

        @Override
        public String getFullTypeName() {
            return getName;
        }
    }
}
