// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel.gui.sysVariables;

import energy.OptionModelController;

import java.awt.Frame;
import java.io.Serializable;

/**
 * A static model: holds a system variable's data model and creates the dialog that edits it.
 */
public abstract class AbstractStaticModel {

	protected OptionModelController optionModelController;

	public AbstractStaticModel(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	public abstract AbstractStaticModelDialog getNewModelDialog(Frame parentFrame);

	public abstract Serializable getStaticDataModel();

	public abstract void setStaticDataModel(Serializable staticModel);
}
