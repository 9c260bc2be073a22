// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.evaluation;

import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * A possible step of an evaluation: the state evaluation that the step leads to.
 */
public class TechnicalSystemStateDeltaEvaluation {

	private final TechnicalSystemStateEvaluation technicalSystemStateEvaluation;

	public TechnicalSystemStateDeltaEvaluation(TechnicalSystemStateEvaluation technicalSystemStateEvaluation) {
		this.technicalSystemStateEvaluation = technicalSystemStateEvaluation;
	}

	public TechnicalSystemStateEvaluation getTechnicalSystemStateEvaluation() {
		return technicalSystemStateEvaluation;
	}
}
