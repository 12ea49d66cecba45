// Stand-in for the host's API.
package org.jkiss.dbeaver.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

// A text and a button that opens a file dialog.
public class TextWithOpenFile extends Composite {

    private final Text text;

    public TextWithOpenFile(Composite parent, String title, String[] filterExtensions) {
        super(parent, SWT.NONE);
        setLayout(new GridLayout(2, false));
        text = new Text(this, SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Button button = new Button(this, SWT.PUSH);
        button.setText("..."); //$NON-NLS-1$
        button.addListener(SWT.Selection, e -> {
            FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
            dialog.setText(title);
            dialog.setFilterExtensions(filterExtensions);
            String file = dialog.open();
            if (file != null) {
                text.setText(file);
            }
        });
    }

    public String getText() {
        return text.getText();
    }

    public void setText(String value) {
        text.setText(value);
    }
}
