// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

/**
 * A state of the technical system at a point in time, with its own copy of the state's variables.
 */
public class TechnicalSystemStateEvaluation extends TechnicalSystemState {

	private long globalTime;

	public TechnicalSystemStateEvaluation() {
	}

	public TechnicalSystemStateEvaluation(TechnicalSystemState state, long globalTime) {
		this.setStateID(state.getStateID());
		this.setDuration(state.getDuration());
		for (FixedVariable variable : state.getIOlist()) {
			this.getIOlist().add(variable.copy());
		}
		this.globalTime = globalTime;
	}

	public long getGlobalTime() {
		return globalTime;
	}
	public void setGlobalTime(long globalTime) {
		this.globalTime = globalTime;
	}
}
