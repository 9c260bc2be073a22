package valnelix.agent;

import energy.FixedVariableList;
import energy.optionModel.FixedDouble;

import jade.core.behaviours.TickerBehaviour;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Real IO: each second the current readings of the real system are read from the measurement
 * file named by the agent's second start argument, one 'variableID=value' line each, and handed
 * on as the measurements from the system. The time is the wall clock.
 */
public abstract class AbstractIOReal extends TickerBehaviour implements EnergyAgentIO {

	private static final long serialVersionUID = -3790154417307283616L;

	private final AbstractEnergyAgent energyAgent;

	public AbstractIOReal(AbstractEnergyAgent energyAgent) {
		super(energyAgent, 1000);
		this.energyAgent = energyAgent;
	}

	@Override
	public long getTime() {
		return System.currentTimeMillis();
	}

	@Override
	protected void onTick() {
		FixedVariableList measurements = new FixedVariableList();
		try {
			for (String line : Files.readAllLines(Path.of((String) this.energyAgent.getArguments()[1]))) {
				int separator = line.indexOf('=');
				if (separator > 0) {
					FixedDouble measurement = new FixedDouble();
					measurement.setVariableID(line.substring(0, separator).trim());
					measurement.setValue(Double.parseDouble(line.substring(separator + 1).trim()));
					measurements.add(measurement);
				}
			}
		} catch (IOException | NumberFormatException e) {
			System.err.println("Measurements not read: " + e);
			return;
		}
		// --- A file that the logger is just rewriting may be empty: that is no reading
		if (!measurements.isEmpty()) {
			this.energyAgent.getInternalDataModel().setMeasurementsFromSystem(measurements);
		}
	}
}
