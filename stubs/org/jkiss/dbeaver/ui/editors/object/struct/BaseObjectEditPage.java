// Stand-in for the host's API.
package org.jkiss.dbeaver.ui.editors.object.struct;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

/**
 * A modal dialog with an object's name and type, the page's own controls, then OK and Cancel.
 */
public abstract class BaseObjectEditPage<TYPE> {

    private final String title;
    private final TYPE[] types;
    private String objectName;
    private TYPE objectType;

    /**
     * Unlike DBeaver's page, a JFace dialog page shown by a separate dialog, this class takes the
     * name and type choices itself and opens and runs its own modal shell in edit().
     */
    protected BaseObjectEditPage(String title, String objectName, TYPE[] types) {
        this.title = title;
        this.objectName = objectName;
        this.types = types;
    }

    protected abstract void createPageControls(Composite page);

    // Opens the dialog; true when OK was pressed.
    public boolean edit() {
        Display display = Display.getDefault();
        Shell shell = new Shell(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        shell.setText(title);
        shell.setLayout(new GridLayout(2, false));
        Text nameText = UIUtils.createLabelText(shell, "Name", CommonUtils.notEmpty(objectName), SWT.BORDER); //$NON-NLS-1$
        Combo typeCombo = UIUtils.createLabelCombo(shell, "Type", SWT.DROP_DOWN | SWT.READ_ONLY); //$NON-NLS-1$
        for (TYPE type : types) {
            typeCombo.add(type.toString());
        }
        typeCombo.select(0);
        createPageControls(shell);
        boolean[] confirmed = new boolean[1];
        Button okButton = new Button(shell, SWT.PUSH);
        okButton.setText("OK"); //$NON-NLS-1$
        okButton.addListener(SWT.Selection, e -> {
            objectName = nameText.getText();
            objectType = types[typeCombo.getSelectionIndex()];
            confirmed[0] = true;
            shell.close();
        });
        Button cancelButton = new Button(shell, SWT.PUSH);
        cancelButton.setText("Cancel"); //$NON-NLS-1$
        cancelButton.addListener(SWT.Selection, e -> shell.close());
        shell.setDefaultButton(okButton);
        shell.pack();
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return confirmed[0];
    }

    protected String getObjectName() {
        return objectName;
    }

    protected TYPE getObjectType() {
        return objectType;
    }
}
