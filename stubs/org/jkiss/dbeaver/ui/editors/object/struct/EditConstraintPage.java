// Stand-in for the host's API.
package org.jkiss.dbeaver.ui.editors.object.struct;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.model.struct.DBSEntityAttribute;
import org.jkiss.dbeaver.model.struct.DBSEntityConstraint;
import org.jkiss.dbeaver.model.struct.DBSEntityConstraintType;
import org.jkiss.dbeaver.ui.UIUtils;

public class EditConstraintPage extends BaseObjectEditPage<DBSEntityConstraintType> {

    private final List<? extends DBSEntityAttribute> attributes;
    private final boolean[] ticked;

    public EditConstraintPage(String title, DBSEntityConstraint constraint) {
        super(title, constraint.getName(), DBSEntityConstraintType.values());
        attributes = constraint.getParentObject().getAttributes();
        ticked = new boolean[attributes.size()];
    }

    @Override
    protected void createPageControls(Composite page) {
        UIUtils.createLabel(page, "Columns"); //$NON-NLS-1$
        Composite columns = new Composite(page, SWT.NONE);
        columns.setLayout(new RowLayout(SWT.VERTICAL));
        for (int i = 0; i < attributes.size(); i++) {
            final int index = i;
            Button check = new Button(columns, SWT.CHECK);
            check.setText(attributes.get(i).getName());
            check.addListener(SWT.Selection, e -> ticked[index] = check.getSelection());
        }
    }

    public DBSEntityConstraintType getConstraintType() {
        return getObjectType();
    }

    public String getConstraintName() {
        return getObjectName();
    }

    // The ticked columns, in table order.
    public List<DBSEntityAttribute> getSelectedAttributes() {
        List<DBSEntityAttribute> selected = new ArrayList<>();
        for (int i = 0; i < ticked.length; i++) {
            if (ticked[i]) {
                selected.add(attributes.get(i));
            }
        }
        return selected;
    }
}
