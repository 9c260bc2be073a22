package valnelix.agent.photovoltaic.referencePV;

import energy.optionModel.FixedDouble;
import energy.optionModel.SystemVariableDefinitionStaticModel;

import valnelix.agent.AbstractInternalDataModel;

/**
 * The internal data model of the {@link RefPVAgent}.
 */
public class InternalDataModel extends AbstractInternalDataModel {

	private NormedPowerSubscriptionResponder normedPowerSubscriptionResponder;

	public InternalDataModel(RefPVAgent refPVAgent) {
		super(refPVAgent);
	}

	/**
	 * Returns the PV data model of the static model 'StaticParameters'.
	 * @return the PV data model
	 */
	public PV_DataModel getPvDataModel() {
		SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) this.getOptionModelController().getSystemVariableDefinition(this.getOptionModelController().getTechnicalSystem().getSystemVariables(), "StaticParameters");
		return (PV_DataModel) this.getOptionModelController().getStaticModelInstance(sysVarDefStaticModel);
	}

	/**
	 * Returns the generated power of the reference PV in the latest measurements from the system.
	 * @return the generated power
	 */
	public double getReferencePvPower() {
		FixedDouble generatedPower = (FixedDouble) this.getOptionModelController().getVariableState(this.getMeasurementsFromSystem(), ReferencePvEvaluationCalculation.VARIABLE_ID_ACTUAL_POWER);
		return generatedPower.getValue();
	}

	public NormedPowerSubscriptionResponder getNormedPowerSubscriptionResponder(RefPVAgent refPVAgent) {
		if (normedPowerSubscriptionResponder == null) {
			normedPowerSubscriptionResponder = new NormedPowerSubscriptionResponder(refPVAgent);
		}
		return normedPowerSubscriptionResponder;
	}
}
