/*
 * Holds the four static parameters of the reference PV as serializable bean fields, which
 * PvStaticDataModel wraps and its dialog edits. The fields are primitives, unlike the radiation
 * factor model's, so an unset value reads as 0.0 rather than null.
 */
package valnelix.agent.photovoltaic.referencePV;

import java.io.Serializable;

/**
 * Static data of the reference PV: rated power, orientation, tilt and efficiency.
 */
public class PV_DataModel implements Serializable {

	private static final long serialVersionUID = 3164730725961573045L;

	/**
	 * The base of the normed power: the tests expect 50 percent for a generated power of -2500 W
	 * at the example's 5000 W rating.
	 */
	private double ratedPowerTriPhase;
	private double orientationAngle;
	private double tiltingAngle;
	private double efficiencyFactor;

	public double getRatedPowerTriPhase() {
		return ratedPowerTriPhase;
	}
	public void setRatedPowerTriPhase(double ratedPowerTriPhase) {
		this.ratedPowerTriPhase = ratedPowerTriPhase;
	}
	public double getOrientationAngle() {
		return orientationAngle;
	}
	public void setOrientationAngle(double orientationAngle) {
		this.orientationAngle = orientationAngle;
	}
	public double getTiltingAngle() {
		return tiltingAngle;
	}
	public void setTiltingAngle(double tiltingAngle) {
		this.tiltingAngle = tiltingAngle;
	}
	public double getEfficiencyFactor() {
		return efficiencyFactor;
	}
	public void setEfficiencyFactor(double efficiencyFactor) {
		this.efficiencyFactor = efficiencyFactor;
	}
}
