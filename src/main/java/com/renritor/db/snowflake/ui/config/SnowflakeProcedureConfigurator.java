/*
 * Creates a new Snowflake procedure or function through a dialog and returns it, or returns null
 * if the user cancels. The dialog page adds a language combo and a return type combo whose modify
 * listeners store the current choice in page fields. After confirmation, runTask reads those
 * fields together with the page's name and type, copies them onto the procedure, and builds a
 * template CREATE OR REPLACE statement as the procedure's source.
 */
package com.renritor.db.snowflake.ui.config;

import com.renritor.db.snowflake.model.SnowflakeProcedure;
import com.renritor.db.snowflake.ui.internal.SnowflakeUIMessages;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.model.DBPEvaluationContext;
import org.jkiss.dbeaver.model.DBPNamedObject;
import org.jkiss.dbeaver.model.edit.DBECommandContext;
import org.jkiss.dbeaver.model.edit.DBEObjectConfigurator;
import org.jkiss.dbeaver.model.runtime.DBRProgressMonitor;
import org.jkiss.dbeaver.model.struct.DBSDataType;
import org.jkiss.dbeaver.model.struct.rdb.DBSProcedureType;
import org.jkiss.dbeaver.ui.UITask;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.dbeaver.ui.editors.object.struct.CreateProcedurePage;
import org.jkiss.utils.CommonUtils;

public class SnowflakeProcedureConfigurator implements DBEObjectConfigurator<SnowflakeProcedure>
{

    /**
     * The declaration order matters because the language combo lists values() in this order and
     * maps a selection index straight back into it; NONE means no LANGUAGE clause is written.
     */
    private enum ProcedureLanguages {
        JAVA, JAVASCRIPT, PYTHON, SQL, SCALA, NONE
    }

    @Override
    public SnowflakeProcedure configureObject(DBRProgressMonitor monitor, DBECommandContext commandContext, Object container, SnowflakeProcedure newProcedure, Map<String, Object> options)
    {
        // configureObject returns whatever runTask produces, through execute().
        return new UITask<SnowflakeProcedure>() {
            @Override
            protected SnowflakeProcedure runTask() {
                final SnowflakeCreateProcedurePage createProcedurePage = new SnowflakeCreateProcedurePage(newProcedure);
                // On cancel the procedure is left unchanged and null is returned.
                if (!createProcedurePage.edit()) {
                    return null;
                }
                // Only FUNCTION is copied across; any other page type leaves the procedure's
                // existing type as it is.
                if (createProcedurePage.getProcedureType() == DBSProcedureType.FUNCTION) {
                    newProcedure.setDbsProcedureType(DBSProcedureType.FUNCTION);
                }
                newProcedure.setName(createProcedurePage.getProcedureName());
                ProcedureLanguages language = createProcedurePage.getProcedureLanguage();
                // A null or NONE language leaves the procedure's language unset.
                if (language != null && language != ProcedureLanguages.NONE) {
                    newProcedure.setLanguage(language.name());
                }

                DBSDataType type = createProcedurePage.getReturnDataType();
                // For a function with language JAVASCRIPT and a type whose full name is VARCHAR,
                // this yields "CREATE OR REPLACE FUNCTION <qualified name>()", then "\tRETURNS
                // VARCHAR", "\tLANGUAGE JAVASCRIPT", "AS $$", "\tRETURN 42;" and "$$;" on separate
                // lines; the parameter list is always empty, and the RETURNS or LANGUAGE line is
                // dropped when its value is missing.
                newProcedure.setSource("CREATE OR REPLACE " + createProcedurePage.getProcedureType() + " " +
                    newProcedure.getFullyQualifiedName(DBPEvaluationContext.DDL) + "()" +
                    (type == null ? "" : "\n"  + "\tRETURNS " + type.getFullTypeName()) +
                    (language != null && language != ProcedureLanguages.NONE ? "\n" + "\tLANGUAGE " + language.name() : "") + "\n" +
                    "AS $$" + "\n" +
                    "\t" + "RETURN 42;" + "\n" +
                    "$$;"
                );
                return newProcedure;
            }
        }.execute();
    }

    private static class SnowflakeCreateProcedurePage extends CreateProcedurePage {
        private SnowflakeProcedure procedure;
        /**
         * This field and returnDataType are written only by the combo listeners, so each stays
         * null until its combo reports a change.
         */
        private ProcedureLanguages procedureLanguage;
        private DBSDataType returnDataType;

        SnowflakeCreateProcedurePage(SnowflakeProcedure procedure) {
            super(procedure);
            this.procedure = procedure;
        }

        protected void createExtraControls(Composite group) {
            final ProcedureLanguages[] languages = ProcedureLanguages.values();
            final Combo languageCombo = UIUtils.createLabelCombo(
                group,
                SnowflakeUIMessages.procedure_configurator_languages_combo,
                SWT.DROP_DOWN | SWT.READ_ONLY);
            for (ProcedureLanguages lang : languages) {
                languageCombo.add(lang.name());
            }

            // Items were added in values() order, so the index maps directly onto languages; an
            // index of -1 (no selection) keeps the previous language.
            languageCombo.addModifyListener(e -> {
                final int index = languageCombo.getSelectionIndex();
                if (index >= 0) {
                    procedureLanguage = languages[index];
                }
            });
            // Set after the listener is attached, so the listener records JAVASCRIPT as the
            // starting language.
            languageCombo.setText(ProcedureLanguages.JAVASCRIPT.name());
            // The types are copied into a new list so they can be sorted by name for the combo
            // without changing the data source's own collection.
            ArrayList<? extends DBSDataType> dataTypes = new ArrayList<>(procedure.getDataSource().getLocalDataTypes());
            dataTypes.sort(Comparator.comparing(DBPNamedObject::getName));
            final Combo returnTypeCombo = UIUtils.createLabelCombo(
                    group,
                    SnowflakeUIMessages.procedure_configurator_return_types_combo,
                    SWT.DROP_DOWN
            );
            for (DBSDataType dt : dataTypes) {
                returnTypeCombo.add(dt.getName());
            }

            // This combo is not read-only, so a typed name is looked up by that name; clearing the
            // text resets the return type to null, which drops the RETURNS line.
            returnTypeCombo.addModifyListener(e -> {
                String dtName = returnTypeCombo.getText();
                if (!CommonUtils.isEmpty(dtName)) {
                    returnDataType = procedure.getDataSource().getLocalDataType(dtName);
                }
                else {
                    returnDataType = null;
                }
            });
            // Set after the listener is attached, so the default return type comes from looking up
            // "VARCHAR".
            returnTypeCombo.setText("VARCHAR");
        }

        ProcedureLanguages getProcedureLanguage() {
            return procedureLanguage;
        }

        DBSDataType getReturnDataType() {
            return returnDataType;
        }
    }
}
