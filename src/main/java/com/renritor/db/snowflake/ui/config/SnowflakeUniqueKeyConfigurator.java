/*
 * Shows a constraint dialog for a new Snowflake unique key and returns the key, or returns null if
 * the dialog is cancelled. After confirmation it copies the chosen constraint type and name onto
 * the key and adds one constraint column for each selected attribute, numbering them by position.
 */
package com.renritor.db.snowflake.ui.config;

import com.renritor.db.snowflake.model.SnowflakeUniqueKey;
import com.renritor.db.snowflake.ui.internal.SnowflakeUIMessages;

import java.util.Map;

import org.jkiss.dbeaver.ext.generic.model.GenericTableColumn;
import org.jkiss.dbeaver.ext.generic.model.GenericTableConstraintColumn;
import org.jkiss.dbeaver.model.edit.DBECommandContext;
import org.jkiss.dbeaver.model.edit.DBEObjectConfigurator;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.dbeaver.model.struct.DBSEntityAttribute;
import org.jkiss.dbeaver.ui.UITask;
import org.jkiss.dbeaver.ui.editors.object.struct.EditConstraintPage;

public class SnowflakeUniqueKeyConfigurator implements DBEObjectConfigurator<SnowflakeUniqueKey>
{
    @Override
    public SnowflakeUniqueKey configureObject(DBRProgressMonitor monitor, DBECommandContext commandContext,
        Object container, SnowflakeUniqueKey uniqueKey, Map<String, Object> options)
    {
        return new UITask<SnowflakeUniqueKey>() {
            @Override
            protected SnowflakeUniqueKey runTask() {
                EditConstraintPage editPage = new EditConstraintPage(SnowflakeUIMessages.key_configurator_title, uniqueKey);
                if (!editPage.edit()) {
                    return null;
                }
                uniqueKey.setConstraintType(editPage.getConstraintType());
                uniqueKey.setName(editPage.getConstraintName());
                // Column positions start at 1 and follow the selection order, so selecting three
                // columns gives positions 1, 2 and 3.
                int colIndex = 1;
                for (DBSEntityAttribute column : editPage.getSelectedAttributes()) {
                    // Each selected attribute is cast to GenericTableColumn, so an attribute of
                    // any other type throws ClassCastException here.
                    uniqueKey.addColumn(
                            new GenericTableConstraintColumn(
                                    uniqueKey, (GenericTableColumn) column, colIndex++));
                }

                return uniqueKey;
            }
        }.execute();
    }
}
