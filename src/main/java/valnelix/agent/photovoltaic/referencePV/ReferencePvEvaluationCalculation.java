package valnelix.agent.photovoltaic.referencePV;

import energy.OptionModelController;
import energy.calculations.AbstractEvaluationCalculation;
import energy.optionModel.Connectivity;
import energy.optionModel.CostFunctionDataSeries;
import energy.optionModel.FixedDouble;
import energy.optionModel.FixedVariable;
import energy.optionModel.InputMeasurement;
import energy.optionModel.SystemVariableDefinition;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * Evaluation calculation of the reference PV.
 */
public class ReferencePvEvaluationCalculation extends AbstractEvaluationCalculation {

	/**
	 * These IDs must match the variable IDs in the system's IO list. RefPVAgent also reads the
	 * actual power through this constant.
	 */
	public static final String VARIABLE_ID_ACTUAL_POWER = "GeneratedPower";
	public static final String VARIABLE_ID_NORMED_POWER = "NormedPower";
	
	private PV_DataModel pvDataModel;
	
	private Double ratedPower;
	private double normedPower;
	private double actualPower;
	double activePower;
	double reactivePower;
	double apparentPower;

	
	/**
	 * Returns the PV data model of the technical system.
	 * @return the pv data model
	 */
	private PV_DataModel getPvDataModel() {
		// The model is taken from the "StaticParameters" static model. While no controller is
		// available it stays null, and the lookup runs again on the next call.
		if (pvDataModel==null) {
			OptionModelController omc = this.getOptionModelController();
			if (omc!=null) {
				SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) this.getOptionModelController().getSystemVariableDefinition(this.getOptionModelController().getTechnicalSystem().getSystemVariables(), "StaticParameters");
				pvDataModel = (PV_DataModel) this.getOptionModelController().getStaticModelInstance(sysVarDefStaticModel);
			}	
		}
		return pvDataModel;
	}
	
	/**
	 * Returns the rated power
	 * @return the rated power
	 */
	public double getRatedPower() {
		// The rated power is cached on first use, so later edits to the data model do not reach
		// this instance.
		if (ratedPower==null){
			ratedPower = this.getPvDataModel().getRatedPowerTriPhase();
		}
		return ratedPower;
	}
	
	/**
	 * Returns the normed power
	 * @return the normed power
	 */
	public double getNormedPower() {
		return normedPower;
	}
	
	/**
	 * Returns the actual power
	 * @return the actual power
	 */
	public double getActualPower() {
		return actualPower;
	}

	
	/**
	 * Gets the active power.
	 * @return the active power
	 */
	public double getActivePower() {
		return activePower;
	}

	/**
	 * Gets the reactive power.
	 * @return the reactive power
	 */
	public double getReactivePower() {
		return reactivePower;
	}

	/**
	 * Gets the apparent power.
	 * @return the apparent power
	 */
	public double getApparentPower() {
		return apparentPower;
	}
	
	
	@Override
	public InputMeasurement getInputMeasurement(SystemVariableDefinition sysVarDef) {
		return null;
	}

	@Override
	public void updateInputMeasurement(TechnicalSystemState tss, FixedVariable variableToUpdate) {
		
	}

	@Override
	public CostFunctionDataSeries getCostFunctionDataSeries(String domain, Connectivity connectivity) {
		return null;
	}

	@Override
	public double getAmountCosts(TechnicalInterface ti, Connectivity connectivity, long time1, long time2,
			double flowValue1, double flowValue2) {
		// This system reports no costs, so both cost methods return 0.0.
		return 0.0;
	}

	@Override
	public double getStateCosts(TechnicalSystemStateEvaluation tsse) {
		return 0.0;
	}

	@Override
	public void calculate(TechnicalSystemState tss) {
		
		FixedDouble fixedVariableActualPower = (FixedDouble) this.getOptionModelController().getVariableState(tss.getIOlist(), VARIABLE_ID_ACTUAL_POWER);

		// Without an actual power variable in the state, all values keep their previous results.
		if( fixedVariableActualPower!=null ) {
			
			this.actualPower = fixedVariableActualPower.getValue();
			
			// Normed power = |ActualPower| / RatedPower in percent; the ActualPower can be positive/negative depending on the flow direction
			this.normedPower = Math.abs(actualPower) / this.getRatedPower() * 100.0;
			
			// The normed power is written back into the state, so a NormedPower variable must
			// exist whenever GeneratedPower does.
			FixedDouble fixedVariableNormedPower = (FixedDouble) this.getOptionModelController().getVariableState(tss.getIOlist(), VARIABLE_ID_NORMED_POWER);
			fixedVariableNormedPower.setValue(normedPower);
			
			// --- Active power per phase -----------
			this.activePower = this.getActualPower() / 3;
			// Active power is the per-phase share, so 9000 gives 3000. Reactive power is fixed at
			// zero.
			this.reactivePower = 0.0;
			this.apparentPower = Math.sqrt(this.activePower*this.activePower + this.reactivePower*this.reactivePower);
		}

	}


}
