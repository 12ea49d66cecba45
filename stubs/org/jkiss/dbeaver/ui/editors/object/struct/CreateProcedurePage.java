// Stand-in for the host's API.
package org.jkiss.dbeaver.ui.editors.object.struct;

import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.model.DBPNamedObject;
import org.jkiss.dbeaver.model.struct.rdb.DBSProcedureType;

public class CreateProcedurePage extends BaseObjectEditPage<DBSProcedureType> {

    public CreateProcedurePage(DBPNamedObject procedure) {
        super("Create procedure", procedure.getName(), DBSProcedureType.values()); //$NON-NLS-1$
    }

    @Override
    protected void createPageControls(Composite page) {
        createExtraControls(page);
    }

    protected void createExtraControls(Composite group) {
    }

    public DBSProcedureType getProcedureType() {
        return getObjectType();
    }

    public String getProcedureName() {
        return getObjectName();
    }
}
