package valnelix.agent;

import energy.FixedVariableList;
import energy.optionModel.TechnicalSystemState;

import jade.core.behaviours.TickerBehaviour;

import java.util.List;

/**
 * Simulated IO: each second the next state of the agent's technical system is handed on as the
 * measurements from the system. The simulated time starts at 0 and grows by each replayed
 * state's duration; after the last state the simulation stops.
 */
public abstract class AbstractIOSimulated extends TickerBehaviour implements EnergyAgentIO {

	private static final long serialVersionUID = 2370585372093452839L;

	private final AbstractEnergyAgent energyAgent;
	private int stateIndex;
	private long simulatedTime;

	public AbstractIOSimulated(AbstractEnergyAgent energyAgent) {
		super(energyAgent, 1000);
		this.energyAgent = energyAgent;
	}

	@Override
	public long getTime() {
		return simulatedTime;
	}

	@Override
	protected void onTick() {
		List<TechnicalSystemState> states = this.energyAgent.getInternalDataModel().getOptionModelController().getTechnicalSystem().getStates();
		TechnicalSystemState state = states.get(stateIndex++);
		FixedVariableList measurements = new FixedVariableList();
		measurements.addAll(state.getIOlist());
		this.energyAgent.getInternalDataModel().setMeasurementsFromSystem(measurements);
		simulatedTime += state.getDuration();
		if (stateIndex == states.size()) {
			this.stop();
		}
	}
}
