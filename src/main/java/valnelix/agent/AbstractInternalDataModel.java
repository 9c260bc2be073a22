package valnelix.agent;

import energy.FixedVariableList;
import energy.OptionModelController;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Observable;

/**
 * The internal data model of an energy agent: its technical system and the latest measurements
 * from the system. Observers learn of every change by a {@link CHANGED} value.
 */
public abstract class AbstractInternalDataModel extends Observable {

	public enum CHANGED {
		NETWORK_MODEL,
		NETWORK_COMPONENT,
		MEASUREMENTS_FROM_SYSTEM
	}

	protected AbstractEnergyAgent energyAgent;
	private OptionModelController optionModelController;
	private FixedVariableList measurementsFromSystem;

	public AbstractInternalDataModel(AbstractEnergyAgent energyAgent) {
		this.energyAgent = energyAgent;
	}

	/**
	 * Returns the controller of the technical system loaded from the file named by the agent's first start argument.
	 */
	public OptionModelController getOptionModelController() {
		if (optionModelController == null) {
			optionModelController = new OptionModelController();
			try {
				optionModelController.loadTechnicalSystem(new File((String) this.energyAgent.getArguments()[0]));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return optionModelController;
	}

	public FixedVariableList getMeasurementsFromSystem() {
		return measurementsFromSystem;
	}

	public void setMeasurementsFromSystem(FixedVariableList measurementsFromSystem) {
		this.measurementsFromSystem = measurementsFromSystem;
		this.setChanged();
		this.notifyObservers(CHANGED.MEASUREMENTS_FROM_SYSTEM);
	}
}
