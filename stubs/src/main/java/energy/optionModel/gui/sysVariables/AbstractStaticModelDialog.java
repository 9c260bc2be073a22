// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel.gui.sysVariables;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Modal dialog that edits the data model of a static model.
 */
public abstract class AbstractStaticModelDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	protected AbstractStaticModel staticModel;

	public AbstractStaticModelDialog(Frame owner, AbstractStaticModel staticModel) {
		super(owner, true);
		this.staticModel = staticModel;
	}
}
