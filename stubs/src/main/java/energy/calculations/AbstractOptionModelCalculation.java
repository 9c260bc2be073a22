// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.calculations;

import energy.OptionModelController;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.Duration;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.FixedVariable;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;

import java.util.List;

/**
 * Calculates the flows of a technical system's interfaces for a state evaluation.
 */
public abstract class AbstractOptionModelCalculation {

	public enum DurationType {
	}

	protected OptionModelController optionModelController;

	public AbstractOptionModelCalculation(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	public abstract Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse);

	public abstract AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti, boolean isManualConfiguration);

	public abstract EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse);

	protected FixedVariable getVariable(List<FixedVariable> ioList, String variableID) {
		return this.optionModelController.getVariableState(ioList, variableID);
	}
}
