// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy;

public class GlobalInfo {

	/**
	 * Rounds the value half up to the given number of decimal places, e.g. 0.7999999999999999 to 0.8.
	 */
	public static double round(double value, double decimalPlaces) {
		double factor = Math.pow(10, decimalPlaces);
		return Math.round(value * factor) / factor;
	}
}
