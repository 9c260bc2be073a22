// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.calculations;

import energy.OptionModelController;
import energy.optionModel.Connectivity;
import energy.optionModel.CostFunctionDataSeries;
import energy.optionModel.FixedVariable;
import energy.optionModel.InputMeasurement;
import energy.optionModel.SystemVariableDefinition;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * Evaluation calculation of a technical system, created by the controller with its no-arg constructor.
 */
public abstract class AbstractEvaluationCalculation {

	private OptionModelController optionModelController;

	public OptionModelController getOptionModelController() {
		return optionModelController;
	}
	public void setOptionModelController(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	public abstract InputMeasurement getInputMeasurement(SystemVariableDefinition sysVarDef);

	public abstract void updateInputMeasurement(TechnicalSystemState tss, FixedVariable variableToUpdate);

	public abstract CostFunctionDataSeries getCostFunctionDataSeries(String domain, Connectivity connectivity);

	public abstract double getAmountCosts(TechnicalInterface ti, Connectivity connectivity, long time1, long time2, double flowValue1, double flowValue2);

	public abstract double getStateCosts(TechnicalSystemStateEvaluation tsse);

	public abstract void calculate(TechnicalSystemState tss);
}
