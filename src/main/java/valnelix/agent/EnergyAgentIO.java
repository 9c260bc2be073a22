package valnelix.agent;

/**
 * The input/output of an energy agent with its system, simulated or real.
 */
public interface EnergyAgentIO {

	/**
	 * Returns the time of the current measurement, in milliseconds.
	 * @return the time
	 */
	long getTime();
}
