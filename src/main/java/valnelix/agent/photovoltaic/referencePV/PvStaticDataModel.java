/*
 * Adapts the reference PV parameter bean to the option model's static model contract. Callers hand
 * the bean in through setStaticDataModel and read it back through getStaticDataModel, and
 * getNewModelDialog opens a PvStaticModelDialog on this wrapper to edit it.
 */
package valnelix.agent.photovoltaic.referencePV;

import energy.OptionModelController;
import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.awt.Frame;
import java.io.Serializable;

/**
 * Static data model of the reference PV, edited in the {@link PvStaticModelDialog}.
 */
public class PvStaticDataModel extends AbstractStaticModel {

	private PV_DataModel pvDataModel;

	public PvStaticDataModel(OptionModelController optionModelController) {
		super(optionModelController);
	}

	@Override
	public AbstractStaticModelDialog getNewModelDialog(Frame parentFrame) {
		return new PvStaticModelDialog(parentFrame, this);
	}

	@Override
	public Serializable getStaticDataModel() {
		return this.pvDataModel;
	}

	@Override
	public void setStaticDataModel(Serializable staticModel) {
		// Any other Serializable makes this cast throw ClassCastException; null is stored as it
		// is.
		this.pvDataModel = (PV_DataModel) staticModel;
	}
}
