// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.evaluation;

import energy.FixedVariableList;
import energy.OptionModelController;
import energy.optionModel.FixedVariable;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Real-time evaluation strategy: steps from state to state of the technical system until the
 * evaluation step end time, deciding on the measurements from the system.
 */
public abstract class AbstractEvaluationStrategyRT {

	public enum InitialStateAdaption {
		TemporalMoveToStateDurationsEnd
	}

	protected OptionModelController optionModelController;
	protected long evaluationStepEndTime;

	private TechnicalSystemStateEvaluation technicalSystemStateEvaluation;
	private FixedVariableList measurementsFromSystem = new FixedVariableList();
	private List<TechnicalSystemStateEvaluation> results = new ArrayList<>();

	public AbstractEvaluationStrategyRT(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	public abstract InitialStateAdaption getInitialStateAdaption();

	public abstract void runEvaluation();

	/**
	 * Starts the evaluation at the given state at time 0, moved to the end of its duration if
	 * the strategy asks for that.
	 */
	public void setInitialState(TechnicalSystemState state) {
		long startTime = this.getInitialStateAdaption() == InitialStateAdaption.TemporalMoveToStateDurationsEnd ? state.getDuration() : 0;
		this.setTechnicalSystemStateEvaluation(new TechnicalSystemStateEvaluation(state, startTime));
	}

	public TechnicalSystemStateEvaluation getTechnicalSystemStateEvaluation() {
		return technicalSystemStateEvaluation;
	}
	public void setTechnicalSystemStateEvaluation(TechnicalSystemStateEvaluation technicalSystemStateEvaluation) {
		this.technicalSystemStateEvaluation = technicalSystemStateEvaluation;
	}
	public void setEvaluationStepEndTime(long evaluationStepEndTime) {
		this.evaluationStepEndTime = evaluationStepEndTime;
	}
	public void setMeasurementsFromSystem(FixedVariableList measurementsFromSystem) {
		this.measurementsFromSystem = measurementsFromSystem;
	}

	/**
	 * Returns the measurement with the given ID, or null if the system reported none.
	 */
	public FixedVariable getMeasurementFromSystem(String variableID) {
		return this.optionModelController.getVariableState(this.measurementsFromSystem, variableID);
	}

	/**
	 * Every state of the technical system can follow; each step starts when the given state's duration ends.
	 */
	public Vector<TechnicalSystemStateDeltaEvaluation> getAllDeltaEvaluationsStartingFromTechnicalSystemState(TechnicalSystemStateEvaluation tsse) {
		Vector<TechnicalSystemStateDeltaEvaluation> deltas = new Vector<>();
		for (TechnicalSystemState state : this.optionModelController.getTechnicalSystem().getStates()) {
			deltas.add(new TechnicalSystemStateDeltaEvaluation(new TechnicalSystemStateEvaluation(state, tsse.getGlobalTime() + tsse.getDuration())));
		}
		return deltas;
	}

	public TechnicalSystemStateEvaluation getNextTechnicalSystemStateEvaluation(TechnicalSystemStateEvaluation tsse, TechnicalSystemStateDeltaEvaluation delta) {
		return delta.getTechnicalSystemStateEvaluation();
	}

	public void setIntermediateStateToResult(TechnicalSystemStateEvaluation tsse) {
		this.results.add(tsse);
	}
	public List<TechnicalSystemStateEvaluation> getResults() {
		return results;
	}
}
