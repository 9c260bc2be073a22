package valnelix.agent.photovoltaic.radFactor;

import energy.OptionModelController;
import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.awt.Frame;
import java.io.Serializable;

/**
 * Static data model of a PV system that uses a user defined dialog.
 */
public class MyPvStaticDataModel extends AbstractStaticModel {

	private PV_DataModel myPVDataModel;
	
	/**
	 * Instantiates a new PV static data model.
	 *
	 * @param optionModelController the option model controller
	 */
	public MyPvStaticDataModel(OptionModelController optionModelController) {
		super(optionModelController);
	}

	@Override
	public AbstractStaticModelDialog getNewModelDialog(Frame parentFrame) {
		// Passing this lets the dialog store a newly created PV_DataModel back through
		// setStaticDataModel.
		return new MyPVStaticModelDialog(parentFrame, this);
	}

	@Override
	public Serializable getStaticDataModel() {
		return this.myPVDataModel;
	}

	@Override
	public void setStaticDataModel(Serializable staticModel) {
		// Any non-null Serializable that is not a PV_DataModel throws ClassCastException here.
		this.myPVDataModel = (PV_DataModel) staticModel;
	}
	

}
